// Stand-in.
package com.sshtools.server.vshell;

public interface CommandFactory {}
