// Stand-in.
package com.maverick.nio;

import com.maverick.sshd.*;
import java.util.*;

public class DaemonContext {
	List<Runnable> listeners = new ArrayList<>();
	Integer transferThreads;

	public void addListeningInterface(String address, int port, SshContext context) { listeners.add(() -> context.listen(address, port, transferThreads)); }
	public void setPermanentTransferThreads(int threads) { transferThreads = threads; }
}
