/*
 * Checks that NullCredentials act as a single value: any two instances are equal and hash alike,
 * and toString prints both parts as null.
 */
package app.httpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class NullCredentialsTest {

	@Test
	public void equalsEveryNullCredentialsAndHashesAlike() {
		NullCredentials a = new NullCredentials();
		NullCredentials b = new NullCredentials();

		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		// A String holding exactly the toString text is still not equal.
		assertNotEquals(a, "[principal: null][workstation: null]");
	}

	@Test
	public void printsNoPrincipalAndNoWorkstation() {
		assertEquals("[principal: null][workstation: null]", new NullCredentials().toString());
	}
}
