/*
 * Stub scheme: getSchemeName returns the constructor's name, the realm is null, the challenge
 * counts as complete at once and authenticateLegacy makes no header, so the registry and state
 * tests need no real challenge handling.
 */
package app.httpauth;

import org.apache.http.Header;
import org.apache.http.HttpRequest;

/** An AuthScheme for the tests that only knows its name. */
final class NamedScheme implements AuthScheme {
	private final String name;

	NamedScheme(String name) {
		this.name = name;
	}

	@Override public String getSchemeName() { return name; }
	@Override public String getRealm() { return null; }
	@Override public boolean isConnectionBased() { return false; }
	@Override public void processChallenge(Header header) {}
	@Override public boolean isChallengeComplete() { return true; }
	@Override public Header authenticateLegacy(Credentials credentials, HttpRequest request) { return null; }
}
