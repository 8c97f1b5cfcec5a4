package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import g6.h_2;
import org.junit.Test;

public class TransportExceptionTest {

	@Test
	public void keepsMessage() {
		TransportException e = new TransportException("closed");

		assertEquals("closed", e.getMessage());
		assertNull(e.getCause());
	}

	@Test
	public void keepsCauseWithoutAMessage() {
		h_2 cause = new h_2("stream reset");
		TransportException e = new TransportException(cause);

		assertNull(e.getMessage());
		assertSame(cause, e.getCause());
	}
}
