// Stand-in.
package com.maverick.sshd;

import org.apache.sshd.server.auth.password.*;

public interface PasswordAuthenticationProvider extends PasswordAuthenticator {}
