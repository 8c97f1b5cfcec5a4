/*
 * Holds the set of entries that LibraryVersionSummary reads while holding the set's lock.
 */
package app.libinfo;

import java.util.HashSet;

public final class LibraryVersionRegistry {
	public static volatile LibraryVersionRegistry instance;
	public final HashSet entries = new HashSet<>();
}
