/*
 * Checks LibraryVersion's null checks, equality, hashing and text form.
 */
package app.libinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LibraryVersionTest {

	@Test
	public void refusesANullNameBeforeANullVersion() {
		// With both values null the message names libraryName, so the name is checked before the
		// version.
		NullPointerException e = assertThrows(NullPointerException.class, () -> new LibraryVersion(null, null));
		assertEquals("Null libraryName", e.getMessage());
	}

	@Test
	public void refusesANullVersion() {
		NullPointerException e = assertThrows(NullPointerException.class, () -> new LibraryVersion("okio", null));
		assertEquals("Null version", e.getMessage());
	}

	@Test
	public void equalsAnyLibraryVersionBaseWithTheSameNameAndVersion() {
		// An anonymous LibraryVersionBase with the same two values counts as equal, so equals
		// compares through the interface rather than the concrete class; a plain String does not
		// count as equal.
		LibraryVersionBase other = new LibraryVersionBase() {
			@Override public String getLibraryName() { return "okio"; }
			@Override public String getVersion() { return "3.9"; }
		};

		assertEquals(new LibraryVersion("okio", "3.9"), other);
		assertNotEquals(new LibraryVersion("okio", "3.8"), other);
		assertNotEquals(new LibraryVersion("okio", "3.9"), "okio/3.9");
	}

	@Test
	public void equalVersionsHashAlike() {
		// Two separate but equal instances give the same hash, as the equals contract requires.
		assertEquals(new LibraryVersion("okio", "3.9").hashCode(), new LibraryVersion("okio", "3.9").hashCode());
	}

	@Test
	public void printsNameAndVersion() {
		assertEquals("LibraryVersion{libraryName=okio, version=3.9}", new LibraryVersion("okio", "3.9").toString());
	}
}
