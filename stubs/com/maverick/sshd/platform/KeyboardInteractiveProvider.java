// Stand-in.
package com.maverick.sshd.platform;

import org.apache.sshd.server.auth.keyboard.*;

public interface KeyboardInteractiveProvider extends KeyboardInteractiveAuthenticator {}
