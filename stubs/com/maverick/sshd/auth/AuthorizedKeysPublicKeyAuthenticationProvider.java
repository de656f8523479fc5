// Stand-in.
package com.maverick.sshd.auth;

import com.maverick.ssh.components.SshPublicKey;
import com.maverick.sshd.*;
import java.nio.file.*;
import org.apache.sshd.common.config.keys.*;

public class AuthorizedKeysPublicKeyAuthenticationProvider implements PublicKeyAuthenticationProvider {
	public boolean isAuthorizedKey(SshPublicKey key, Connection con) throws java.io.IOException {
		try (FileSystem fs = con.session().getFactoryManager().getFileSystemFactory().createFileSystem(con.session())) {
			Path file = fs.getPath("/.ssh/authorized_keys");
			String entry = PublicKeyEntry.toString(key.key()) + " ";
			return Files.exists(file) && Files.readAllLines(file).stream().anyMatch(line -> (line + " ").startsWith(entry));
		}
	}
}
