// Stand-in.
package com.maverick.sshd;

import org.apache.sshd.server.session.*;

public record Connection(ServerSession session) {
	public Object getProperty(String name) { return session.getProperties().get(name); }
	public void setProperty(String name, Object value) { session.getProperties().put(name, value); }
}
