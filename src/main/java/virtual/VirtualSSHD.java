/*
 * Runs an SSH server that serves a virtual shell and a per-user virtual file tree. configure
 * builds one SshContext for two ports and registers three login mechanisms: password and
 * keyboard-interactive through AllowAnythingPasswordAuthenticator, and public keys through an
 * authorized-keys provider. It also adds a "hellow" command to the shell and maps each user's "/"
 * onto tmp/${username}. main registers an event printer and then calls startup.
 */
package virtual;

import com.maverick.events.Event;
import com.maverick.events.EventListener;
import com.maverick.events.EventServiceImplementation;
import com.maverick.nio.Daemon;
import com.maverick.nio.DaemonContext;
import com.maverick.ssh.SshException;
import com.maverick.sshd.Connection;
import com.maverick.sshd.KeyboardInteractiveAuthenticationProvider;
import com.maverick.sshd.PasswordAuthenticationProvider;
import com.maverick.sshd.PasswordKeyboardInteractiveProvider;
import com.maverick.sshd.SshContext;
import com.maverick.sshd.auth.AuthorizedKeysPublicKeyAuthenticationProvider;
import com.maverick.sshd.auth.DefaultAuthenticationMechanismFactory;
import com.maverick.sshd.events.SSHDEventCodes;
import com.maverick.sshd.platform.FileSystem;
import com.maverick.sshd.platform.FileSystemFactory;
import com.maverick.sshd.platform.KeyboardInteractiveProvider;
import com.maverick.sshd.platform.PermissionDeniedException;
import com.maverick.sshd.scp.ScpCommand;
import com.maverick.sshd.sftp.AbstractFileSystem;
import com.maverick.sshd.vfs.VFSFileFactory;
import com.maverick.sshd.vfs.VirtualFileFactory;
import com.maverick.sshd.vfs.VirtualMountTemplate;
import com.sshtools.publickey.InvalidPassphraseException;
import com.sshtools.server.vshell.CommandFactory;
import com.sshtools.server.vshell.DefaultVirtualProcessFactory;
import com.sshtools.server.vshell.ShellCommandFactory;
import com.sshtools.server.vshell.VirtualChannelFactory;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.PropertyConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.AllowAnythingPasswordAuthenticator;

public class VirtualSSHD extends Daemon {
    static Logger log = LoggerFactory.getLogger(VirtualSSHD.class);

    @Override
    protected void configure(DaemonContext context) throws SshException,
            IOException {

        if (log.isInfoEnabled()) {
            log.info("Configuring Example SSHD");
        }

        // A single context is shared by both listening ports, so they get identical keys,
        // authentication and channels.
        SshContext sshContext = new SshContext(this);
        sshContext.setReceiveBufferSize(1024000);
        sshContext.setSendBufferSize(1024000);

        try {
            // Each key is loaded from its file in the working directory, or generated with the
            // given algorithm and bit size; a passphrase failure is rewrapped below as
            // SshException.
            sshContext.loadOrGenerateHostKey(new File(
                    "ssh_host_rsa_key"), "ssh-rsa", 2048);
            sshContext.loadOrGenerateHostKey(new File(
                    "ssh_host_dsa_key"), "ssh-dss", 1024);
            sshContext.loadOrGenerateHostKey(new File("ssh_host_key_ecdsa_256"),
                    "ecdsa", 256);
            sshContext.loadOrGenerateHostKey(new File("ssh_host_key_ecdsa_384"),
                    "ecdsa", 384);
            sshContext.loadOrGenerateHostKey(new File("ssh_host_key_ecdsa_521"),
                    "ecdsa", 521);
        } catch (InvalidPassphraseException e) {
            throw new SshException(e);
        }

        // Both ports bind on every interface and use the same context.
        context.addListeningInterface("0.0.0.0", 22, sshContext);
        context.addListeningInterface("0.0.0.0", 4000, sshContext);

        // Banner text offered to clients during login.
        sshContext.setBannerMessage("Use the any username and any password to login.");

        sshContext.setAuthenicationMechanismFactory(new DefaultAuthenticationMechanismFactory());
        // Password, public key and keyboard-interactive providers are all added to the same
        // factory, so a client may use any of the three.
        sshContext.getAuthenticationMechanismFactory().addProvider(new AllowAnythingPasswordAuthenticator());
        sshContext.getAuthenticationMechanismFactory().addProvider(new AuthorizedKeysPublicKeyAuthenticationProvider());
        sshContext.getAuthenticationMechanismFactory().addProvider(new KeyboardInteractiveAuthenticationProvider() {
            @Override
            public KeyboardInteractiveProvider createInstance(Connection con) {
                // A new keyboard-interactive provider is made per connection, wrapping a fresh
                // AllowAnythingPasswordAuthenticator, so answers to its prompts are checked the
                // same way as plain password logins.
                return new PasswordKeyboardInteractiveProvider(new PasswordAuthenticationProvider[] { new AllowAnythingPasswordAuthenticator() }, con);
            }
        });

        // Built from an empty CommandFactory array, so the shell starts with no extra factories;
        // "hellow" is then mapped to HelloWorldCommand.
        ShellCommandFactory shellFactory = new ShellCommandFactory(new CommandFactory[0]);
        // Install a custom command into the shell command factory
        shellFactory.installCommand("hellow", HelloWorldCommand.class);

        // Shell and exec channels go through VirtualChannelFactory, which pairs the shell command
        // factory with DefaultVirtualProcessFactory.
        sshContext.setChannelFactory(new VirtualChannelFactory(shellFactory, new DefaultVirtualProcessFactory()));
        sshContext.setFileSystemProvider(new FileSystemFactory() {

            @Override
            public FileSystem createInstance(Connection con, String protocolInUse) throws PermissionDeniedException, IOException {

                // The ${username} placeholder in the mount path gives each user their own
                // tmp/<user> directory as "/"; a new file system is made per connection and
                // protocol.
                return new AbstractFileSystem(new VirtualFileFactory(new VirtualMountTemplate("/", "tmp/${username}", new VFSFileFactory())), con, protocolInUse);
            }

        });

        // scp runs as ScpCommand over the same virtual file system.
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

        EventServiceImplementation.getInstance().registerEventCodeDescriptor(SSHDEventCodes.class);

        // In order to see events we register a debug listener
        EventServiceImplementation.getInstance().addListener(new EventListener() {
            @Override
            public void processEvent(Event ev) {

                // Masking with ~0xffffff keeps only the top eight bits, so only ids whose top byte
                // is all ones (-16777216) are printed, with their state and attributes.
                if ((ev.getId() & ~0xffffff) == -16777216) {
                    System.out.println(EventServiceImplementation.getInstance().
                            getEventName(ev.getId()) + (ev.getState() ? " [SUCCESS] " :
                            " [ FAILED] ") + ev.getAllAttributes());
                }

            }
        });

        // Started after the listener is added, so events raised during startup are printed.
        VirtualSSHD sshd = new VirtualSSHD();
        sshd.startup();

    }

}
