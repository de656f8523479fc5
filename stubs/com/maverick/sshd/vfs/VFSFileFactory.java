// Stand-in.
package com.maverick.sshd.vfs;

import org.apache.sshd.common.file.root.*;

public class VFSFileFactory extends RootedFileSystemProvider {}
