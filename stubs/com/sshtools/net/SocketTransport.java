// Stand-in.
package com.sshtools.net;

public class SocketTransport extends java.net.InetSocketAddress {
	public SocketTransport(String host, int port) { super(host, port); }
}
