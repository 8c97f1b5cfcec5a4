/*
 * Component factory that makes a LibraryVersion on each create call. It asks the version provider
 * for a version using the container's Context and pairs it with the stored library name.
 */
package app.libinfo;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
	public final String libraryName;
	public final LibraryVersionComponents.VersionProvider versionProvider;

	@Override
	public final Object create(ComponentContainer container) {
		String name = this.libraryName;
		// A null version from the provider makes the LibraryVersion constructor throw
		// NullPointerException.
		String version = this.versionProvider.provideVersion(container.get(Context.class));
		return new LibraryVersion(name, version);
	}

	public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
		this.libraryName = libraryName;
		this.versionProvider = versionProvider;
	}

}
