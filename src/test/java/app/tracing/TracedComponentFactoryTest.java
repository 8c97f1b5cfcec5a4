/*
 * Checks TracedComponentFactory: it runs the wrapped component's factory with the same container
 * inside a trace section named after the component, and it closes that section whether the factory
 * returns or throws. Robolectric's ShadowTrace exposes the open and the finished sections, so both
 * outcomes can be checked.
 */
package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TracedComponentFactoryTest {
	/**
	 * An empty anonymous container; the factories in these tests never ask it for anything.
	 */
	private final ComponentContainer container = new ComponentContainer() {};

	private static Component<Object> component(ComponentFactory factory) {
		return new Component<>("fire-app", Collections.emptySet(), Collections.emptySet(), 0, 0, factory, Collections.emptySet());
	}

	@Test
	public void callsTheOriginalFactoryInsideATraceSection() {
		List<Object> seen = new ArrayList<>();
		Component<Object> original = component(c -> {
			seen.add(c);
			// Copies the open sections while the factory runs, because the live list changes once
			// the section ends.
			seen.add(new ArrayList<>(ShadowTrace.getCurrentSections()));
			return "instance";
		});

		Object instance = new TracedComponentFactory("fire-app", original).create(container);

		assertEquals("instance", instance);
		assertSame(container, seen.get(0));
		assertEquals(Collections.singletonList("fire-app"), seen.get(1));
		// After create returns no section is open, and the section is recorded among the finished
		// ones.
		assertTrue(ShadowTrace.getCurrentSections().isEmpty());
		assertTrue(ShadowTrace.getPreviousSections().contains("fire-app"));
	}

	@Test
	public void endsTheSectionWhenTheFactoryFails() {
		Component<Object> original = component(c -> {
			throw new IllegalStateException("no context");
		});

		assertThrows(IllegalStateException.class,
				() -> new TracedComponentFactory("fire-app", original).create(container));
		// The section is closed even though the factory threw.
		assertTrue(ShadowTrace.getCurrentSections().isEmpty());
	}
}
