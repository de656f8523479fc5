// Stand-in.
package com.sshtools.proxy;

import com.maverick.ssh.*;
import com.maverick.sshd.*;
import com.maverick.sshd.platform.*;
import org.apache.sshd.sftp.client.*;

public class ProxyFileFactory implements FileSystemFactory {
	public FileSystem createInstance(Connection con, String protocolInUse) {
		return () -> SftpClientFactory.instance().createSftpFileSystem(((SshClient) con.getProperty("sshClient")).session());
	}
}
