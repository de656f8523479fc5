// Stand-in.
package com.maverick.sshd.platform;

public class PermissionDeniedException extends java.io.IOException {}
