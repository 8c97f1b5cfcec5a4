package app.httpauth;

/**
 * Makes the AuthScheme registered under one name in an AuthSchemeRegistry; a new scheme on each
 * call when the scheme keeps state.
 */
public interface AuthSchemeFactory {

	AuthScheme create();
}
