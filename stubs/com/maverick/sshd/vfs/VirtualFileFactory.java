// Stand-in.
package com.maverick.sshd.vfs;

import com.maverick.sshd.*;
import com.maverick.sshd.platform.*;
import com.maverick.sshd.platform.FileSystem;
import java.nio.file.*;
import java.util.*;

public record VirtualFileFactory(VirtualMountTemplate root) implements FileSystemFactory {
	public FileSystem createInstance(Connection con, String protocolInUse) {
		return () -> root.fileFactory().newFileSystem(Files.createDirectories(Path.of(root.path().replace("${username}", con.session().getUsername())).toAbsolutePath()), Map.of());
	}
}
