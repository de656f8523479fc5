// Stand-in.
package com.maverick.sshd.platform;

import com.maverick.sshd.*;
import java.io.*;
import java.nio.file.*;
import org.apache.sshd.common.session.*;
import org.apache.sshd.server.session.*;

public interface FileSystemFactory extends org.apache.sshd.common.file.FileSystemFactory {
	FileSystem createInstance(Connection con, String protocolInUse) throws IOException;
	default Path getUserHomeDir(SessionContext session) { return null; }

	default java.nio.file.FileSystem createFileSystem(SessionContext session) throws IOException {
		return createInstance(new Connection((ServerSession) session), "sftp").open();
	}
}
