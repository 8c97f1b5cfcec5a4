/*
 * Produces a library-version summary string. It starts with a label fixed at construction from the
 * given set and adds the registry's current entries when there are any. formatEntries writes each
 * entry as name/version, with entries separated by single spaces, in the set's iteration order.
 */
package app.libinfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionSummary implements LibraryInfo {
	public final String fixedLabel;
	public final LibraryVersionRegistry registry;

	@Override
	public final String getSummary() {
		LibraryVersionRegistry firstRegistry = this.registry;
		Set entries;
		synchronized (firstRegistry.entries) {
			// This view serves only the emptiness check; a separate copy is taken below for
			// formatting.
			entries = Collections.unmodifiableSet(firstRegistry.entries);
		}
		if (entries.isEmpty()) {
			return this.fixedLabel;
		}
		// For example, label "a/1" with registry entry b/2 gives "a/1 b/2", while an empty
		// registry returns just "a/1" with no trailing space.
		StringBuilder builder = new StringBuilder().append(this.fixedLabel).append(' ');
		LibraryVersionRegistry secondRegistry = this.registry;
		Set currentEntries;
		// Copied under the lock, so formatting does not iterate the live set.
		synchronized (secondRegistry.entries) {
			currentEntries = Collections.unmodifiableSet(new LinkedHashSet<>(secondRegistry.entries));
		}
		return builder.append(formatEntries(currentEntries)).toString();
	}

	public LibraryVersionSummary(final Set<LibraryVersionBase> set, LibraryVersionRegistry registry) {
		fixedLabel = formatEntries(set);
		this.registry = registry;
	}

	public static String formatEntries(final Set<LibraryVersionBase> set) {
		final StringBuilder builder = new StringBuilder();
		final Iterator<LibraryVersionBase> iterator = set.iterator();
		while (iterator.hasNext()) {
			final LibraryVersionBase libraryVersion = iterator.next();
			builder.append(libraryVersion.getLibraryName());
			builder.append('/');
			builder.append(libraryVersion.getVersion());
			if (iterator.hasNext()) {
				builder.append(' ');
			}
		}
		return builder.toString();
	}

}
