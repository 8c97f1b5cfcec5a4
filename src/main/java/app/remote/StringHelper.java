/*
 * Treats null, empty, all-whitespace, or trimmed "null" text as blank.
 */
package app.remote;

public final class StringHelper {
	public static boolean isBlank(String str) {
		return (str == null) || (str.isEmpty( )) || (str.trim( ).equals("null")) || (str.trim( ).length( ) <= 0);
	}
}
