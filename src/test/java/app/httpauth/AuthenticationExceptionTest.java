package app.httpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AuthenticationExceptionTest {

	@Test
	public void keepsMessage() {
		AuthenticationException e = new AuthenticationException("denied");

		assertEquals("denied", e.getMessage());
		assertNull(e.getCause());
	}

	@Test
	public void keepsMessageAndCause() {
		Throwable cause = new IllegalArgumentException("bad header");
		AuthenticationException e = new AuthenticationException("denied", cause);

		assertEquals("denied", e.getMessage());
		assertSame(cause, e.getCause());
	}
}
