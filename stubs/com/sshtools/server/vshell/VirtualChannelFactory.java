// Stand-in.
package com.sshtools.server.vshell;

import com.maverick.sshd.ChannelFactory;
import java.io.*;
import org.apache.sshd.common.channel.*;
import org.apache.sshd.server.command.*;

public record VirtualChannelFactory(ShellCommandFactory commands, DefaultVirtualProcessFactory processFactory) implements ChannelFactory {
	public int run(AbstractCommandSupport process, String line) throws Exception {
		if (line != null) return execute(line, new PrintStream(process.getOutputStream(), true));
		PrintStream out = new PrintStream(new FilterOutputStream(process.getOutputStream()) {
			public void write(int b) throws IOException {
				if (b == '\n') out.write('\r');
				out.write(b);
			}
		});
		boolean echo = process.getEnvironment().getPtyModes().getOrDefault(PtyMode.ECHO, 0) != 0;
		String typed = "";
		out.print(process.getServerSession().getString("welcome-text") + "$ ");
		out.flush();
		for (int c; (c = process.getInputStream().read()) != -1 && c != 4; out.flush()) {
			if (c == '\r') c = '\n';
			if (echo) out.write(c);
			if (c != '\n') typed += (char) c;
			else {
				execute(typed, out);
				typed = "";
				out.print("$ ");
			}
		}
		return 0;
	}

	int execute(String line, PrintStream out) throws Exception {
		String[] args = line.trim().split("\\s+");
		if (args[0].isEmpty()) return 0;
		Class<? extends ShellCommand> command = commands.commands.get(args[0]);
		if (command == null) {
			out.println(args[0] + ": command not found");
			return 127;
		}
		command.getConstructor().newInstance().run(args, out);
		return 0;
	}
}
