// Stand-in.
package com.maverick.sshd;

import static com.maverick.sshd.events.SSHDEventCodes.*;
import static org.apache.sshd.core.CoreModuleProperties.*;

import com.maverick.events.*;
import com.maverick.nio.*;
import com.maverick.sshd.auth.*;
import com.maverick.sshd.platform.*;
import com.sshtools.publickey.*;
import java.io.*;
import java.net.*;
import java.security.*;
import java.util.*;
import org.apache.sshd.common.keyprovider.*;
import org.apache.sshd.common.session.*;
import org.apache.sshd.server.*;
import org.apache.sshd.server.command.*;
import org.apache.sshd.server.keyprovider.*;
import org.apache.sshd.server.session.*;
import org.apache.sshd.sftp.server.*;

public class SshContext extends SshServer implements SessionListener {
	List<KeyPair> hostKeys = new ArrayList<>();
	Map<String, Class<?>> commands = new HashMap<>();
	DefaultAuthenticationMechanismFactory authenticationMechanismFactory;

	public SshContext(Daemon daemon) {
		ServerBuilder.builder().factory(() -> this).build();
		setKeyboardInteractiveAuthenticator(null);
		setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		addSessionListener(this);
	}

	public void setReceiveBufferSize(int size) { SOCKET_RCVBUF.set(this, size); }
	public void setSendBufferSize(int size) { SOCKET_SNDBUF.set(this, size); }
	public void setBannerMessage(String banner) { WELCOME_BANNER.set(this, banner); }
	public void setSoftwareVersionComments(String comments) { SERVER_IDENTIFICATION.set(this, comments); }
	public void setWelcomeText(String text) { getProperties().put("welcome-text", text); }
	public void setManagedSFTPWindow(boolean managed) {} // MINA manages it
	public void setAuthenicationMechanismFactory(DefaultAuthenticationMechanismFactory factory) { (authenticationMechanismFactory = factory).server = this; }
	public DefaultAuthenticationMechanismFactory getAuthenticationMechanismFactory() { return authenticationMechanismFactory; }
	public void setFileSystemProvider(FileSystemFactory factory) { setFileSystemFactory(factory); }
	public void addCommand(String name, Class<?> type) { commands.put(name, type); }

	public void setChannelFactory(ChannelFactory factory) {
		setShellFactory(factory);
		setCommandFactory((channel, line) -> {
			Class<?> type = commands.get(line.split(" ")[0]);
			try {
				return (type == null ? factory : (CommandFactory) type.getConstructor().newInstance()).createCommand(channel, line);
			} catch (ReflectiveOperationException e) {
				throw new IOException(e);
			}
		});
	}

	public void loadOrGenerateHostKey(File file, String type, int bits) throws InvalidPassphraseException {
		SimpleGeneratorHostKeyProvider provider = new SimpleGeneratorHostKeyProvider(file.toPath());
		provider.setAlgorithm(type.equals("ssh-rsa") ? "RSA" : type.equals("ssh-dss") ? "DSA" : "EC");
		provider.setKeySize(bits);
		hostKeys.addAll(provider.loadKeys(null));
		setKeyPairProvider(KeyPairProvider.wrap(hostKeys));
	}

	public void listen(String address, int port, Integer transferThreads) {
		NIO_WORKERS.set(this, transferThreads);
		try {
			if (isStarted()) {
				acceptor.bind(new InetSocketAddress(address, port));
			} else {
				setHost(address);
				setPort(port);
				start();
			}
		} catch (IOException e) {
			log.error("Skipped " + address + ":" + port + ": " + e);
		}
	}

	public void sessionCreated(Session session) { EventServiceImplementation.getInstance().fire(EVENT_CONNECTED, new Connection((ServerSession) session)); }
	public void sessionClosed(Session session) { EventServiceImplementation.getInstance().fire(EVENT_DISCONNECTED, new Connection((ServerSession) session)); }
}
