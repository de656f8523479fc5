// Stand-in.
package com.maverick.ssh.components;

public record SshPublicKey(java.security.PublicKey key) {}
