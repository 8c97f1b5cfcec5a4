package app.libinfo;

/**
 * A library's name and version as published through the components; LibraryVersion is the value
 * implementation and compares equal to any LibraryVersionBase with the same name and version.
 */
public abstract class LibraryVersionBase {

	public abstract String getLibraryName();

	public abstract String getVersion();
}
