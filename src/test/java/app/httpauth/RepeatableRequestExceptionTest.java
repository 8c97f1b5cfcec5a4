package app.httpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

public class RepeatableRequestExceptionTest {

	@Test
	public void keepsMessage() {
		assertEquals("cannot repeat", new RepeatableRequestException("cannot repeat").getMessage());
	}

	@Test
	public void ioErrorBecomesTheCauseOfAFixedMessage() {
		IOException cause = new IOException("connection reset");
		RepeatableRequestException e = new RepeatableRequestException(cause);

		assertSame(cause, e.getCause());
		assertEquals("Cannot retry request with a non-repeatable request entity.  The cause lists "
				+ "the reason the original request failed.", e.getMessage());
	}
}
