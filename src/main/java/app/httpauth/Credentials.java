package app.httpauth;

/**
 * Credentials that an AuthScheme uses to authenticate a request; reset() clears whatever secret
 * data an implementation keeps.
 */
public interface Credentials {

	void reset();
}
