/* Stand-in for fr.m2m.capture.modelacqui (the maker's acquisition description, outside code): only the version comparison the Acquire capture API calls. */
package fr.m2m.capture.modelacqui;

public final class AcquireUtil {

	/**
	 * Compares dotted versions number by number ("1.2" and "1.2.0" are equal: a missing part counts as 0).
	 * @return negative if v1 &lt; v2, 0 if equal, positive if v1 &gt; v2
	 */
	public static int compareVersions(String v1, String v2) {
		String[] p1 = v1.split("\\.");
		String[] p2 = v2.split("\\.");
		int n = Math.max(p1.length, p2.length);
		for (int i = 0; i < n; i++) {
			int a = i < p1.length ? Integer.parseInt(p1[i].trim()) : 0;
			int b = i < p2.length ? Integer.parseInt(p2[i].trim()) : 0;
			if (a != b) {
				return Integer.compare(a, b);
			}
		}
		return 0;
	}
}
