package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DefaultHolderTest {

	@Test
	public void arrayHoldsOnlyTheSharedInstance() {
		assertNotNull(DefaultHolder.instance);
		assertEquals(1, DefaultHolder.instances.length);
		assertSame(DefaultHolder.instance, DefaultHolder.instances[0]);
	}
}
