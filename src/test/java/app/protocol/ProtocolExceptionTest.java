package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ProtocolExceptionTest {

	@Test
	public void keepsMessageAsABaseProtocolException() {
		BaseProtocolException e = new ProtocolException("unexpected frame");

		assertEquals("unexpected frame", e.getMessage());
		assertNull(e.getCause());
	}
}
