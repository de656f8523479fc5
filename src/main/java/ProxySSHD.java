/*
 * Runs an SSH server that hands its channels and file access to proxy factories and opens a
 * second, client-side SSH session to port 22 on the local host for every incoming connection.
 * configure builds one SshContext that both listening ports share. It accepts every public key,
 * and an event listener ties each server Connection to its client session through the "sshClient"
 * property. main sets up logging, the license and an event printer before calling startup.
 */
import com.maverick.events.Event;
import com.maverick.events.EventListener;
import com.maverick.events.EventServiceImplementation;
import com.maverick.nio.Daemon;
import com.maverick.nio.DaemonContext;
import com.maverick.ssh.LicenseManager;
import com.maverick.ssh.PasswordAuthentication;
import com.maverick.ssh.SshClient;
import com.maverick.ssh.SshConnector;
import com.maverick.ssh.SshException;
import com.maverick.ssh.components.SshPublicKey;
import com.maverick.sshd.Connection;
import com.maverick.sshd.PublicKeyAuthenticationProvider;
import com.maverick.sshd.SshContext;
import com.maverick.sshd.auth.DefaultAuthenticationMechanismFactory;
import com.maverick.sshd.events.SSHDEventCodes;
import com.maverick.sshd.platform.FileSystem;
import com.maverick.sshd.platform.FileSystemFactory;
import com.maverick.sshd.platform.PermissionDeniedException;
import com.maverick.sshd.scp.ScpCommand;
import com.maverick.sshd.sftp.AbstractFileSystem;
import com.sshtools.net.SocketTransport;
import com.sshtools.proxy.ProxyChannelFactory;
import com.sshtools.proxy.ProxyFileFactory;
import com.sshtools.publickey.InvalidPassphraseException;
import com.sshtools.publickey.SshPublicKeyFile;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.apache.log4j.PropertyConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxySSHD extends Daemon {

	static Logger log = LoggerFactory.getLogger(ProxySSHD.class);

	/**
	 * Every setting goes onto a single SshContext, so both ports get the same host keys,
	 * authentication, channels and file system.
	 */
	protected void configure(DaemonContext context) throws SshException, IOException {

		if (log.isInfoEnabled()) {
			log.info("Configuring Example SSHD");
		}

		SshContext sshContext = new SshContext(this);

		// Socket receive and send buffers are each set to 1024000 bytes.
		sshContext.setReceiveBufferSize(1024000);
		sshContext.setSendBufferSize(1024000);

		// Load the server host keys, generating them if they do not exist
		try {

			// Each key is loaded from the named file in the working directory, or generated with
			// the given algorithm and bit size; the three ecdsa keys differ only in curve size
			// (256, 384, 521).
			sshContext.loadOrGenerateHostKey(new File("ssh_host_rsa_key"),
					"ssh-rsa", 2048);
			sshContext.loadOrGenerateHostKey(new File("ssh_host_dsa_key"),
					"ssh-dss", 1024);
			sshContext.loadOrGenerateHostKey(new File("ssh_host_key_ecdsa_256"),
					"ecdsa", 256);
			sshContext.loadOrGenerateHostKey(new File("ssh_host_key_ecdsa_384"),
					"ecdsa", 384);
			sshContext.loadOrGenerateHostKey(new File("ssh_host_key_ecdsa_521"),
					"ecdsa", 521);
		}
		catch (InvalidPassphraseException e) {

			// Rewrapped so a key that needs a passphrase fails configure with the SshException its
			// signature declares.
			throw new SshException(e);
		}

		// Add the 0.0.0.0 interfaces to bind on, this port will be opened to
		// all connections
		context.addListeningInterface("0.0.0.0", 22, sshContext);
		// The same sshContext is passed for both ports, so port 4000 behaves exactly like port 22.
		context.addListeningInterface("0.0.0.0", 4000, sshContext);

		sshContext
				.setAuthenicationMechanismFactory(new DefaultAuthenticationMechanismFactory());
		sshContext
				.getAuthenticationMechanismFactory()
				.addProvider(	new PublicKeyAuthenticationProvider() {
					// remove and add do nothing, so requests to change keys have no effect.
					public void remove(SshPublicKey key, Connection con) throws IOException, PermissionDeniedException, SshException {
					}

					public boolean isAuthorizedKey(SshPublicKey key,
							Connection con) throws IOException {
						// Returns true for every key and connection, so any presented public key
						// is accepted for any username.
						return true;
					}

					public Iterator<SshPublicKeyFile> getKeys(Connection con)
							throws PermissionDeniedException, IOException {
						// No stored keys are listed; callers receive null rather than an empty
						// iterator.
						return null;
					}

					public void add(SshPublicKey key, String comment,
							Connection con) throws IOException,
							PermissionDeniedException, SshException {
					}
});

		sshContext.setChannelFactory(new ProxyChannelFactory());
		sshContext.setFileSystemProvider(new FileSystemFactory() {
			public FileSystem createInstance(Connection con, String protocolInUse)
					throws PermissionDeniedException, IOException {

				// A new AbstractFileSystem over a ProxyFileFactory is built per connection and
				// protocol, so no file state is shared between sessions.
				return new AbstractFileSystem(
						new ProxyFileFactory(), con, protocolInUse);
			}

		});
		// Open a backing client connection for each incoming connection and close it when the connection ends
		EventServiceImplementation.getInstance().addListener(new EventListener() {
			public void processEvent(Event ev) {

				if (ev.getId() == SSHDEventCodes.EVENT_CONNECTED) {

					try {
						// Runs on each EVENT_CONNECTED: it connects to localhost:22 as "demo",
						// then authenticates by password.
						SshConnector con = SshConnector.createInstance();

						SshClient ssh = con.connect(new SocketTransport("localhost", 22), "demo", true);
						Connection connection =  (Connection) ev.getAttribute("CONNECTION");
						// Stored before authenticate, so if authentication throws, the disconnect
						// branch still finds and closes this client.
						connection.setProperty("sshClient", ssh);
						PasswordAuthentication pwd = new PasswordAuthentication();
						pwd.setUsername("demo");
						pwd.setPassword("YOUR_PASSWORD_HERE");
						ssh.authenticate(pwd);

					} catch (SshException e) {
						// Failures are only printed; the incoming connection carries on with no
						// backing client, or with an unauthenticated one.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				else if (ev.getId() == SSHDEventCodes.EVENT_DISCONNECTED) {
					Connection connection =  (Connection) ev.getAttribute("CONNECTION");
					// Null when connect failed before the property was set, which the check below
					// handles.
					SshClient ssh = (SshClient) connection.getProperty("sshClient");
					if (ssh != null) {
						ssh.disconnect();
					}
				}
			}
		});
		sshContext.addCommand("scp", ScpCommand.class);
		sshContext.setManagedSFTPWindow(true);

		// Two transfer threads are kept running permanently.
		context.setPermanentTransferThreads(2);

		sshContext.setWelcomeText("");
		sshContext.setSoftwareVersionComments("VirtualSSHD_1.2.3_Comments");

		if (log.isInfoEnabled()) {
			log.info("Configuration complete.");
		}
	}

	public static void main(String[] args) throws Exception {

		System.out.println(Daemon.getVersion());
		System.out.println(Daemon.getReleaseDate());

		PropertyConfigurator.configure("log4j.properties");

		// Set the main thread name, although not important it will
		// help when debugging
		Thread.currentThread().setName("Main");

		LicenseManager
				.addLicense("YOUR_LICENSE_KEY_HERE");

		EventServiceImplementation.getInstance().registerEventCodeDescriptor(
				SSHDEventCodes.class);

		// In order to see events we register a debug listener
		EventServiceImplementation.getInstance().addListener(
				new EventListener() {
					public void processEvent(Event evt) {

						// Masking with ~0xffffff keeps only the top eight bits of the id, so only
						// events whose top byte is all ones (-16777216) are printed.
						if ((evt.getId() & ~0xffffff) == -16777216) {
							System.out
									.println(EventServiceImplementation
											.getInstance().getEventName(
													evt.getId())
											+ (evt.getState() ? " [SUCCESS] "
													: " [ FAILED] ")
											+ evt.getAllAttributes());
						}

					}
				});
		// Started after the listener is registered, so startup events are printed too.
		ProxySSHD sshd = new ProxySSHD();
		sshd.startup();

	}

}
