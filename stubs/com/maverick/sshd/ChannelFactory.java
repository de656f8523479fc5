// Stand-in.
package com.maverick.sshd;

import org.apache.sshd.server.channel.*;
import org.apache.sshd.server.command.*;
import org.apache.sshd.server.shell.*;

public interface ChannelFactory extends ShellFactory, CommandFactory {
	int run(AbstractCommandSupport process, String line) throws Exception;

	default Command createShell(ChannelSession channel) { return createCommand(channel, null); }

	default Command createCommand(ChannelSession channel, String line) {
		return new AbstractCommandSupport(line, null) {
			public void run() {
				try {
					onExit(ChannelFactory.this.run(this, line));
				} catch (Exception e) {
					onExit(1, e.toString());
				}
			}
		};
	}
}
