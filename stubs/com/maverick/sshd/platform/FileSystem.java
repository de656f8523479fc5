// Stand-in.
package com.maverick.sshd.platform;

public interface FileSystem {
	java.nio.file.FileSystem open() throws java.io.IOException;
}
