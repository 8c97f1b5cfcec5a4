/*
 * Immutable pair of library name and version, both of which must be non-null. Equality is checked
 * against any LibraryVersionBase through getLibraryName and getVersion, so this class can compare
 * equal to other implementations.
 */
package app.libinfo;


public final class LibraryVersion extends LibraryVersionBase {

	public final String libraryName;
	public final String version;

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
		builder.append(this.libraryName);
		builder.append(", version=");
		builder.append(this.version);
		builder.append("}");
		return builder.toString();
	}

	public LibraryVersion(String libraryName, String version) {
		// The name is checked first, so when both arguments are null the message is "Null
		// libraryName".
		if (libraryName != null) {
			this.libraryName = libraryName;
			if (version != null) {
				this.version = version;
				return;
			}
			throw new NullPointerException("Null version");
		}
		throw new NullPointerException("Null libraryName");
	}

	@Override
	public final String getLibraryName() {
		return this.libraryName;
	}

	@Override
	public final String getVersion() {
		return this.version;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean result = true;
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LibraryVersionBase)) {
			return false;
		}
		LibraryVersionBase libraryVersionBase = (LibraryVersionBase) obj;
		if (!this.libraryName.equals(libraryVersionBase.getLibraryName()) || !this.version.equals(libraryVersionBase.getVersion())) {
			result = false;
		}
		return result;
	}

	@Override
	public final int hashCode() {
		// The name hash is mixed with 1000003 before the version hash is XORed in, so the two
		// fields are not treated alike.
		return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
	}


}
