/*
 * Contract for an HTTP authentication scheme that parses challenge headers and builds
 * authorization headers from credentials.
 */
package app.httpauth;

import org.apache.http.Header;
import org.apache.http.HttpRequest;

public interface AuthScheme {
	String getSchemeName();

	String getRealm();

	boolean isConnectionBased();

	void processChallenge(Header header) throws RepeatableRequestException;

	boolean isChallengeComplete();

	@Deprecated
	Header authenticateLegacy(Credentials credentials, HttpRequest request);
}
