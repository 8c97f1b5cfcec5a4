/*
 * Checks that AuthState.reset clears scheme, scope and credentials together, and that toString
 * prints the scope through its own toString but reports the credentials only as set or not.
 */
package app.httpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AuthStateTest {
	private final AuthState state = new AuthState();
	private final AuthScheme scheme = new NamedScheme("basic");
	private final AuthScope scope = new AuthScope(80, "h", "r", "basic");
	private final Credentials credentials = new NullCredentials();

	@Test
	public void resetClearsEverything() {
		state.setAuthScheme(scheme);
		state.setAuthScope(scope);
		state.setCredentials(credentials);

		state.reset();

		assertNull(state.getAuthScheme());
		assertNull(state.getAuthScope());
		assertNull(state.getCredentials());
	}

	@Test
	public void printsScopeAndOnlyWhetherCredentialsAreSet() {
		// Before any setter runs, the scope prints as null and the credentials as false.
		assertEquals("auth scope [null]; credentials set [false]", state.toString());
		state.setAuthScope(scope);
		state.setCredentials(credentials);

		assertEquals("auth scope [BASIC 'r'@h:80]; credentials set [true]", state.toString());
	}
}
