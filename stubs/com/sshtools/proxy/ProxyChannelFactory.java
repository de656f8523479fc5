// Stand-in.
package com.sshtools.proxy;

import com.maverick.ssh.*;
import com.maverick.sshd.*;
import java.util.*;
import org.apache.sshd.client.channel.*;
import org.apache.sshd.client.session.*;
import org.apache.sshd.server.command.*;

public class ProxyChannelFactory implements ChannelFactory {
	public int run(AbstractCommandSupport process, String line) throws Exception {
		ClientSession backend = ((SshClient) new Connection(process.getServerSession()).getProperty("sshClient")).session();
		ClientChannel remote = line == null ? backend.createShellChannel() : backend.createExecChannel(line);
		remote.setIn(process.getInputStream());
		remote.setOut(process.getOutputStream());
		remote.setErr(process.getErrorStream());
		remote.open().verify();
		remote.waitFor(EnumSet.of(ClientChannelEvent.CLOSED), 0);
		return Objects.requireNonNullElse(remote.getExitStatus(), 0);
	}
}
