/*
 * Checks AuthSchemeRegistry: names match without regard to case, a later registration under any
 * casing replaces the earlier factory, and a name never registered fails with
 * IllegalStateException whose message repeats the name as it was asked for.
 */
package app.httpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AuthSchemeRegistryTest {
	private final AuthSchemeRegistry registry = new AuthSchemeRegistry();

	@Test
	public void createsTheSchemeOfTheRegisteredFactoryIgnoringCase() {
		AuthScheme basic = new NamedScheme("Basic");
		registry.registerScheme("Basic", () -> basic);

		// assertSame shows that createScheme returns the factory's own object, not a copy of it.
		assertSame(basic, registry.createScheme("bASIC", null));
	}

	@Test
	public void registeringANameAgainReplacesItsFactory() {
		AuthScheme second = new NamedScheme("digest");
		registry.registerScheme("digest", () -> new NamedScheme("digest"));
		registry.registerScheme("DIGEST", () -> second);

		assertSame(second, registry.createScheme("digest", null));
	}

	@Test
	public void refusesAnUnknownScheme() {
		registry.registerScheme("basic", () -> new NamedScheme("basic"));

		IllegalStateException e = assertThrows(IllegalStateException.class,
				() -> registry.createScheme("NTLM", null));
		assertEquals("Unsupported authentication scheme: NTLM", e.getMessage());
	}
}
