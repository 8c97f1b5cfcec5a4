package app.httpauth;

import httpcore.Header;
import httpcore.Request;

/**
 * Contract for one authentication scheme; processChallenge may throw RepeatableRequestException.
 */
public interface AuthScheme {
	String getSchemeName();

	String getRealm();

	boolean isConnectionBased();

	void processChallenge(Header header) throws RepeatableRequestException;

	boolean isChallengeComplete();

	@Deprecated
	Header authenticateLegacy(Credentials credentials, Request request);
}
