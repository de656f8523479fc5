// Stand-in.
package com.maverick.nio;

import java.net.*;
import java.util.*;
import org.apache.sshd.common.config.*;

public abstract class Daemon {
	protected abstract void configure(DaemonContext context) throws Exception;

	public void startup() throws Exception {
		DaemonContext context = new DaemonContext();
		configure(context);
		context.listeners.forEach(Runnable::run);
		Thread.currentThread().join();
	}

	public static String getVersion() { return VersionProperties.getVersionProperties().get("sshd-version"); }

	public static Date getReleaseDate() throws Exception {
		URL version = VersionProperties.class.getResource("/org/apache/sshd/sshd-version.properties");
		return new Date(((JarURLConnection) version.openConnection()).getJarEntry().getTime());
	}
}
