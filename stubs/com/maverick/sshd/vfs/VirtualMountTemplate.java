// Stand-in.
package com.maverick.sshd.vfs;

public record VirtualMountTemplate(String mount, String path, VFSFileFactory fileFactory) {}
