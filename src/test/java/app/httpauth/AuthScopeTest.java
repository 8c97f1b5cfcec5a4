/*
 * Checks how AuthScope normalises its parts and how equals, hashCode and toString follow from
 * that: the host is lower-cased, the scheme upper-cased, any negative port becomes -1, and the
 * realm is kept as given.
 */
package app.httpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AuthScopeTest {

	@Test
	public void normalisesHostPortAndSchemeButKeepsRealm() {
		// -5 becomes -1 and "Example.ORG" becomes "example.org", while the realm keeps both its
		// case and its space.
		AuthScope scope = new AuthScope(-5, "Example.ORG", "My Realm", "basic");

		assertEquals("example.org", scope.host);
		assertEquals(-1, scope.port);
		assertEquals("My Realm", scope.realm);
		assertEquals("BASIC", scope.scheme);
	}

	@Test
	public void scopesThatNormaliseAlikeAreEqualAndHashAlike() {
		AuthScope a = new AuthScope(-5, "HOST", "r", "Digest");
		AuthScope b = new AuthScope(-1, "host", "r", "DIGEST");

		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
	}

	@Test
	public void realmsCompareCaseSensitively() {
		assertNotEquals(new AuthScope(80, "h", "r", null), new AuthScope(80, "h", "R", null));
	}

	@Test
	public void printsSchemeRealmHostAndPort() {
		assertEquals("BASIC 'r'@h:80", new AuthScope(80, "h", "r", "basic").toString());
	}

	@Test
	public void printsAnyRealmAndLeavesOutAnyPort() {
		assertEquals("<any realm>@h", new AuthScope(-1, "h", null, null).toString());
		// A null host leaves out the port as well, even a real one such as 80.
		assertEquals("<any realm>", new AuthScope(80, null, null, null).toString());
	}
}
