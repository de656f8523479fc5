// Stand-in.
package com.maverick.ssh;

public class PasswordAuthentication {
	String username, password;
	public void setUsername(String username) { this.username = username; }
	public void setPassword(String password) { this.password = password; }
}
