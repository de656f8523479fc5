// Stand-in.
package com.maverick.ssh;

public class SshException extends java.io.IOException {
	public SshException(Throwable cause) { super(cause); }
}
