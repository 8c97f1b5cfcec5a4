/*
 * Maps scheme names to factories in a ConcurrentHashMap. Names are lower-cased in the English
 * locale on both register and lookup, so "Basic" and "BASIC" find the same factory.
 */
package app.httpauth;


import org.apache.http.params.HttpParams;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthSchemeRegistry {
	public final ConcurrentHashMap<String, AuthSchemeFactory> schemesByName;

	public AuthSchemeRegistry() {
		schemesByName = new ConcurrentHashMap<>();
	}

	public final AuthScheme createScheme(String name, HttpParams params) {
		AuthSchemeFactory factory = schemesByName.get(name.toLowerCase(Locale.ENGLISH));
		// An unregistered name throws IllegalStateException, for example "Digest" when only
		// "basic" is registered.
		if (factory == null) {
			throw new IllegalStateException("Unsupported authentication scheme: " + name);
		}
		return factory.create();
	}

	public final void registerScheme(String name, AuthSchemeFactory factory) {
		schemesByName.put(name.toLowerCase(Locale.ENGLISH), factory);
	}
}
