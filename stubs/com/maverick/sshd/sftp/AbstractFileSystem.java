// Stand-in.
package com.maverick.sshd.sftp;

import com.maverick.sshd.Connection;
import com.maverick.sshd.platform.*;

public record AbstractFileSystem(FileSystemFactory fileFactory, Connection con, String protocolInUse) implements FileSystem {
	public java.nio.file.FileSystem open() throws java.io.IOException { return fileFactory.createInstance(con, protocolInUse).open(); }
}
