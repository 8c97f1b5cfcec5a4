/*
 * Checks the two Component builders of LibraryVersionComponents. One has a fixed name and version
 * and no dependencies; the other takes a single Context dependency and computes the version from
 * it. Both are checked by running their factory against a container that knows only Context.
 */
package app.libinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import components.Component;
import components.ComponentContainer;
import components.Dependency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionComponentsTest {

	/** Supplies the application as the Context and nothing else. */
	private static final ComponentContainer CONTAINER = new ComponentContainer() {
		@Override
		public <T> T get(Class<T> type) {
			// Any other type gives null, so a factory that needs anything besides Context would
			// get null here.
			return type == Context.class ? type.cast(RuntimeEnvironment.getApplication()) : null;
		}
	};

	@Test
	public void versionComponentProvidesItsFixedLibraryVersion() {
		Component<?> component = LibraryVersionComponents.createVersionComponent("okio", "3.9");

		assertSame(LibraryVersionBase.class, component.getProvidedInterface());
		assertEquals(1, component.getType());
		assertEquals(0, component.getDependencies().size());
		assertEquals(new LibraryVersion("okio", "3.9"), component.getFactory().create(CONTAINER));
	}

	@Test
	public void providerComponentMakesTheVersionFromTheContainersContext() {
		// The version function returns the package name, so the expected version is the test
		// application's package name.
		Component<?> component = LibraryVersionComponents.createProviderComponent("app",
				context -> context.getPackageName());

		Dependency dependency = component.getDependencies().get(0);
		assertSame(Context.class, dependency.anInterface);
		assertEquals(1, dependency.type);
		assertEquals(new LibraryVersion("app", RuntimeEnvironment.getApplication().getPackageName()),
				component.getFactory().create(CONTAINER));
	}
}
