// Stand-in.
package com.maverick.ssh;

import com.sshtools.net.*;

public class SshConnector {
	static org.apache.sshd.client.SshClient client = org.apache.sshd.client.SshClient.setUpDefaultClient();

	public static SshConnector createInstance() {
		client.start();
		return new SshConnector();
	}

	public SshClient connect(SocketTransport transport, String username, boolean buffered) throws java.io.IOException {
		return new SshClient(client.connect(username, transport).verify().getSession());
	}
}
