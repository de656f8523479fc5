// Stand-in.
package com.maverick.sshd;

import com.maverick.sshd.platform.*;
import java.util.*;
import org.apache.sshd.server.auth.keyboard.*;
import org.apache.sshd.server.session.*;

public abstract class KeyboardInteractiveAuthenticationProvider extends DefaultKeyboardInteractiveAuthenticator {
	public abstract KeyboardInteractiveProvider createInstance(Connection con);

	public boolean authenticate(ServerSession session, String username, List<String> responses) throws Exception {
		return createInstance(new Connection(session)).authenticate(session, username, responses);
	}
}
