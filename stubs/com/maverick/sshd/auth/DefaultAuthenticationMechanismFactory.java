// Stand-in.
package com.maverick.sshd.auth;

import org.apache.sshd.server.*;
import org.apache.sshd.server.auth.keyboard.*;
import org.apache.sshd.server.auth.password.*;
import org.apache.sshd.server.auth.pubkey.*;

public class DefaultAuthenticationMechanismFactory {
	public SshServer server;

	public void addProvider(Object provider) {
		if (provider instanceof PasswordAuthenticator a) server.setPasswordAuthenticator(a);
		if (provider instanceof PublickeyAuthenticator a) server.setPublickeyAuthenticator(a);
		if (provider instanceof KeyboardInteractiveAuthenticator a) server.setKeyboardInteractiveAuthenticator(a);
	}
}
