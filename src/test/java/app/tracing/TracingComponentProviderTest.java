/*
 * Checks that TracingComponentProvider.processRegistrar wraps each Firebase Component that has a
 * name, and passes a component without a name through unchanged. A wrapped component keeps its
 * provided interfaces, dependencies, instantiation, type and published events, and its factory
 * becomes a TracedComponentFactory whose delegate is the original component. The unnamed component
 * must come back as the same object, in its original position.
 */
package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;

import org.junit.Test;

public class TracingComponentProviderTest {

	/**
	 * Builds a component that provides only Runnable and has no dependencies or published events.
	 * Its instantiation is 1 and its type is 2, so the test can check that these two distinct
	 * numbers survive the wrapping unchanged.
	 */
	private static Component<Object> component(String name, ComponentFactory factory) {
		Set<Class<?>> provided = Collections.singleton(Runnable.class);
		return new Component<>(name, provided, Collections.emptySet(), 1, 2, factory, Collections.emptySet());
	}

	@Test
	public void wrapsNamedComponentsAndPassesUnnamedOnesInOrder() {
		ComponentFactory factory = container -> "instance";
		Component<Object> named = component("fire-app", factory);
		Component<Object> unnamed = component(null, factory);

		// The registrar lambda returns the named component first and the unnamed one second, so
		// index 0 must hold the wrapped copy and index 1 the untouched original.
		List<Component<?>> result = new TracingComponentProvider().processRegistrar(() -> Arrays.asList(named, unnamed));

		assertEquals(2, result.size());
		Component<?> traced = result.get(0);
		assertEquals("fire-app", traced.name);
		// These are assertSame checks, not assertEquals, so the wrapped copy must hold the very
		// same set objects as the original.
		assertSame(named.providedInterfaces, traced.providedInterfaces);
		assertSame(named.dependencies, traced.dependencies);
		assertEquals(1, traced.instantiation);
		assertEquals(2, traced.type);
		assertSame(named.publishedEvents, traced.publishedEvents);
		assertTrue(traced.factory instanceof TracedComponentFactory);
		assertSame(named, ((TracedComponentFactory) traced.factory).delegate);
		assertSame(unnamed, result.get(1));
	}
}
