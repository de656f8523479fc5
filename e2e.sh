#!/bin/bash
# End-to-end tests through OpenSSH's clients.
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/cp || exit 1
run="java -cp $PWD/target/classes:$(cat target/cp)"
cd $(mktemp -d) && cp ~-/log4j.properties . && echo data > data && mkdir -p tmp/u/.ssh
ssh-keygen -qf key -N '' -t ecdsa && ssh-keygen -qf other -N '' -t rsa && cp key.pub tmp/u/.ssh/authorized_keys
set -o pipefail; passed=0 failed=0
check() { eval "$2" > /dev/null && ((++passed)) || { ((++failed)); echo "FAILED: $1"; }; }
up() { until (: < /dev/tcp/localhost/$1) 2>/dev/null; do sleep 1; done; }
virtual() { python3 -m http.server 4000 &> /dev/null & sleep 1; $run virtual.VirtualSSHD > $1 & daemon=$!; up 22; kill %-; }
O="-o StrictHostKeyChecking=no -o UserKnownHostsFile=/dev/null -i key"
pw="sshpass -p any ssh $O -o PreferredAuthentications"
shell() { (sleep 3; printf 'hellow\r'; sleep 1; printf '\4') | timeout 20 script -qec "ssh $O -t $*" /dev/null | tr -d '\r\n' | grep -q 'hellowHello World'; }

check licence '! $run ProxySSHD &> log && grep -q "Licence refused" log'
virtual first
check "password, banner" '$pw=password x@localhost hellow 2>&1 | grep -q "any password to login.Hello World!"'
check events 'grep -q "EVENT_CONNECTED \[SUCCESS\] {CONNECTION=" first && grep -q EVENT_DISCONNECTED first'
check keyboard-interactive '$pw=keyboard-interactive x@localhost hellow'
check "authorized key" 'ssh $O u@localhost hellow && ! ssh ${O/key/other} -o BatchMode=yes u@localhost hellow'
check exec 'out=$(ssh $O u@localhost nope); [ $? = 127 ] && [ "$out" = "nope: command not found" ]'
check shell 'shell u@localhost'
check sftp 'printf "put data\nmkdir d\nls\nget data back\ncd ..\npwd\nrm data\nrmdir d" | sftp $O -b- u@localhost > out && grep -q "^d  *data" out && grep -q "y: /$" out && cmp data back && [ ! -e tmp/u/d ]'
check scp 'scp $O data u@localhost:/up && scp $O u@localhost:/up up && cmp tmp/u/up up'
kill $daemon; sleep 1
virtual backend
check "start, taken port" 'grep -q apache-sshd first && grep -q "2026$" first && grep -q "Skipped.*4000" first && ls ssh_host_{rsa,dsa}_key ssh_host_key_ecdsa_{256,384,521} && ! grep -q generating backend'
echo 'interface Behind { static void main(String[] a) throws Exception { new ProxySSHD().startup(); } }' > Behind.java
$run Behind.java > proxy & up 4000
mkdir tmp/demo && cp key.pub tmp/demo/seen
P="${O/key/other} -P 4000"
check "proxy key" 'ssh ${P/P/p} x@localhost hellow && ! $pw=password -p 4000 x@localhost hellow'
check "backing connection" 'sleep 1; grep -q "EVENT_DISCONNECTED.*demo@" backend'
check "proxy sftp" 'printf "put data\nls\nget seen\nrm data" | sftp $P -b- x@localhost > out && grep -q "data *seen" out && cmp key.pub seen && [ ! -e tmp/demo/data ]'
check "proxy scp" 'scp $P data x@localhost:/sp && scp $P x@localhost:/sp sp && cmp tmp/demo/sp sp'
check "proxy channels" 'ssh ${P/P/p} x@localhost nope; [ $? = 127 ] && shell -p 4000 x@localhost'
kill $(jobs -p)
echo "$passed passed, $failed failed"
[ $failed = 0 ]
