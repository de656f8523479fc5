// Stand-in.
package com.maverick.sshd.events;

public class SSHDEventCodes {
	public static final int EVENT_CONNECTED = 0xFF000012, EVENT_DISCONNECTED = 0xFF0000FF;
}
