// Stand-in.
package com.sshtools.server.vshell;

import java.io.*;

public abstract class ShellCommand {
	public abstract void run(String[] args, PrintStream out) throws IOException;
}
