// Stand-in.
package com.sshtools.publickey;

public interface SshPublicKeyFile {}
