// Stand-in.
package com.maverick.sshd.scp;

import org.apache.sshd.scp.server.*;

public class ScpCommand extends ScpCommandFactory {}
