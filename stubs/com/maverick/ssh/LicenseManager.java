// Stand-in: refuses every licence key.
package com.maverick.ssh;

public class LicenseManager {
	public static void addLicense(String license) {
		throw new IllegalArgumentException("Licence refused");
	}
}
