package app.httpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class InvalidAuthenticationExceptionTest {

	@Test
	public void keepsMessage() {
		assertEquals("invalid", new InvalidAuthenticationException("invalid").getMessage());
	}

	@Test
	public void keepsMessageAndCauseAsAnAuthenticationException() {
		Throwable cause = new IllegalStateException("expired");
		AuthenticationException e = new InvalidAuthenticationException("invalid token", cause);

		assertEquals("invalid token", e.getMessage());
		assertSame(cause, e.getCause());
	}
}
