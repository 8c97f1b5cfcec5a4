/*
 * Builds components registered under LibraryVersionBase in two ways. One wraps a fixed
 * LibraryVersion made at build time. The other declares a Context dependency and produces the
 * version later through LibraryVersionComponent.
 */
package app.libinfo;

import android.content.Context;

import components.Component;
import components.Dependency;
import components.InstanceFactory;

public final class LibraryVersionComponents {
	public interface VersionProvider<T> {
		String provideVersion(Context context);
	}

	public static Component<?> createVersionComponent(String libraryName, String version) {
		// The version is made eagerly, so a null name or version throws here rather than when the
		// component is first used.
		LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
		Component.Builder builder = Component.builder(LibraryVersionBase.class);
		builder.type = 1;
		builder.factory = new InstanceFactory(libraryVersion);
		return builder.build();
	}

	public static Component<?> createProviderComponent(String libraryName, VersionProvider<Context> versionProvider) {
		Component.Builder builder = Component.builder(LibraryVersionBase.class);
		builder.type = 1;
		builder.add(new Dependency(1, 0, Context.class));
		builder.factory = new LibraryVersionComponent(libraryName, versionProvider);
		return builder.build();
	}

}
