// Stand-in.
package com.sshtools.server.vshell;

import java.util.*;

public class ShellCommandFactory {
	Map<String, Class<? extends ShellCommand>> commands = new HashMap<>();
	public ShellCommandFactory(CommandFactory[] factories) {}
	public void installCommand(String name, Class<? extends ShellCommand> type) { commands.put(name, type); }
}
