/*
 * Credentials with no principal or workstation. Reset does nothing, every instance equals every
 * other, and all instances share one hash built from the same two null inputs to
 * AppLogger.combineHash.
 */
package app.httpauth;

import java.io.Serializable;

import common.AppLogger;

public final class NullCredentials implements Credentials, Serializable {


	public NullCredentials() {
	}

	@Override
	public final void reset() {}

	@Override
	public final int hashCode() {
		int hash = 17;
		hash = AppLogger.combineHash(hash, null);
		hash = AppLogger.combineHash(hash, null);
		return hash;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) { return true; }

		if (o instanceof NullCredentials) {
			return AppLogger.safeEquals(null, null)
					&& AppLogger.safeEquals(null, null);
		} else {
			return false;
		}
	}

	@Override
	public final String toString() {
		return "[principal: null][workstation: null]";
	}

}
