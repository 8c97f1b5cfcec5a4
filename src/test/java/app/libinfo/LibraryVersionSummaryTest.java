/*
 * Checks LibraryVersionSummary: entries print as name/version joined by single spaces in set
 * order, and an empty set prints as empty text. A summary keeps the label it was built with but
 * reads the registry again on each getSummary call.
 */
package app.libinfo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class LibraryVersionSummaryTest {
	private final LibraryVersionRegistry registry = new LibraryVersionRegistry();

	private static Set<LibraryVersionBase> versions(LibraryVersionBase... entries) {
		// LinkedHashSet keeps insertion order, which the expected strings depend on.
		return new LinkedHashSet<>(Arrays.asList(entries));
	}

	@Test
	public void formatsEntriesInSetOrderSeparatedBySpaces() {
		assertEquals("a/1 b/2", LibraryVersionSummary.formatEntries(
				versions(new LibraryVersion("a", "1"), new LibraryVersion("b", "2"))));
		assertEquals("", LibraryVersionSummary.formatEntries(Collections.emptySet()));
	}

	@Test
	public void emptyRegistryGivesTheLabelAlone() {
		LibraryVersionSummary summary = new LibraryVersionSummary(versions(new LibraryVersion("app", "1.9")), registry);

		assertEquals("app/1.9", summary.getSummary());
	}

	@Test
	public void labelIsFixedWhileTheRegistryIsReadAtCallTime() {
		Set<LibraryVersionBase> set = versions(new LibraryVersion("app", "1.9"));
		LibraryVersionSummary summary = new LibraryVersionSummary(set, registry);
		// Added after construction, so it is missing from the result, while the registry entry
		// added next is there.
		set.add(new LibraryVersion("late", "0"));
		registry.entries.add(new LibraryVersion("okio", "3.9"));

		assertEquals("app/1.9 okio/3.9", summary.getSummary());
	}
}
