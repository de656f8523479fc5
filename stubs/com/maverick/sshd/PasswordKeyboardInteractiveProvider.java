// Stand-in.
package com.maverick.sshd;

import com.maverick.sshd.platform.*;
import java.util.*;
import org.apache.sshd.server.auth.keyboard.*;
import org.apache.sshd.server.session.*;

public class PasswordKeyboardInteractiveProvider extends DefaultKeyboardInteractiveAuthenticator implements KeyboardInteractiveProvider {
	PasswordAuthenticationProvider[] providers;
	public PasswordKeyboardInteractiveProvider(PasswordAuthenticationProvider[] providers, Connection con) { this.providers = providers; }

	public boolean authenticate(ServerSession session, String username, List<String> responses) {
		return Arrays.stream(providers).anyMatch(p -> p.authenticate(username, responses.get(0), session));
	}
}
