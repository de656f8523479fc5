// Stand-in.
package com.sshtools.server.vshell;

public class DefaultVirtualProcessFactory {}
