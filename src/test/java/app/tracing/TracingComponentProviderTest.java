package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import m4.b_2;
import m4.e_2;

import org.junit.Test;

public class TracingComponentProviderTest {

	private static b_2<Object> component(String name, e_2 factory) {
		Set<Class<?>> provided = Collections.singleton(Runnable.class);
		return new b_2<>(name, provided, Collections.emptySet(), 1, 2, factory, Collections.emptySet());
	}

	@Test
	public void wrapsNamedComponentsAndPassesUnnamedOnesInOrder() {
		e_2 factory = container -> "instance";
		b_2<Object> named = component("fire-app", factory);
		b_2<Object> unnamed = component(null, factory);

		List<b_2<?>> result = new TracingComponentProvider().a(() -> Arrays.asList(named, unnamed));

		assertEquals(2, result.size());
		b_2<?> traced = result.get(0);
		assertEquals("fire-app", traced.a);
		assertSame(named.b, traced.b);
		assertSame(named.c, traced.c);
		assertEquals(1, traced.d);
		assertEquals(2, traced.e);
		assertSame(named.g, traced.g);
		assertTrue(traced.f instanceof TracedComponentFactory);
		assertSame(named, ((TracedComponentFactory) traced.f).delegate);
		assertSame(unnamed, result.get(1));
	}
}
