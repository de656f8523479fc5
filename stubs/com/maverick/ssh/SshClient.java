// Stand-in.
package com.maverick.ssh;

import org.apache.sshd.client.session.*;

public record SshClient(ClientSession session) {
	public void authenticate(PasswordAuthentication pwd) throws java.io.IOException {
		session.setUsername(pwd.username);
		session.addPasswordIdentity(pwd.password);
		session.auth().verify();
	}

	public void disconnect() { session.close(false); }
}
