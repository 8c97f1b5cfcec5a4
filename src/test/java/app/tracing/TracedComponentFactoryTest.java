package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m4.b_2;
import m4.e_2;
import m4.t_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TracedComponentFactoryTest {
	private final t_2 container = new t_2() {};

	private static b_2<Object> component(e_2 factory) {
		return new b_2<>("fire-app", Collections.emptySet(), Collections.emptySet(), 0, 0, factory, Collections.emptySet());
	}

	@Test
	public void callsTheOriginalFactoryInsideATraceSection() {
		List<Object> seen = new ArrayList<>();
		b_2<Object> original = component(c -> {
			seen.add(c);
			seen.add(new ArrayList<>(ShadowTrace.getCurrentSections()));
			return "instance";
		});

		Object instance = new TracedComponentFactory("fire-app", original).d(container);

		assertEquals("instance", instance);
		assertSame(container, seen.get(0));
		assertEquals(Collections.singletonList("fire-app"), seen.get(1));
		assertTrue(ShadowTrace.getCurrentSections().isEmpty());
		assertTrue(ShadowTrace.getPreviousSections().contains("fire-app"));
	}

	@Test
	public void endsTheSectionWhenTheFactoryFails() {
		b_2<Object> original = component(c -> {
			throw new IllegalStateException("no context");
		});

		assertThrows(IllegalStateException.class,
				() -> new TracedComponentFactory("fire-app", original).d(container));
		assertTrue(ShadowTrace.getCurrentSections().isEmpty());
	}
}
