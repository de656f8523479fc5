// Stand-in.
package com.maverick.sshd;

import com.maverick.ssh.components.*;
import java.io.*;
import java.security.*;
import org.apache.sshd.server.auth.pubkey.*;
import org.apache.sshd.server.session.*;

public interface PublicKeyAuthenticationProvider extends PublickeyAuthenticator {
	boolean isAuthorizedKey(SshPublicKey key, Connection con) throws IOException;

	default boolean authenticate(String username, PublicKey key, ServerSession session) {
		session.setUsername(username);
		try {
			return isAuthorizedKey(new SshPublicKey(key), new Connection(session));
		} catch (IOException e) {
			return false;
		}
	}
}
