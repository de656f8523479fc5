package util;

import com.maverick.sshd.PasswordAuthenticationProvider;

import org.apache.sshd.server.session.ServerSession;

public class AllowAnythingPasswordAuthenticator implements PasswordAuthenticationProvider {

    @Override
    public boolean authenticate(String username, String password, ServerSession session) {
        return true;
    }

}
