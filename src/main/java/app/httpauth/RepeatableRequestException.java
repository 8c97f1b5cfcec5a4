package app.httpauth;

import org.apache.http.ProtocolException;

import java.io.IOException;

public final class RepeatableRequestException extends ProtocolException {


	/**
	 * Creates an exception that indicates that a request cannot be repeated.
	 *
	 * @param message   a detail message, for logging and debugging
	 */
	public RepeatableRequestException(String message) {
		super(message);
	}


	/**
	 * Creates an exception that indicates that a request cannot be repeated.
	 *
	 * @param cause     the original I/O error which triggered an attempt
	 *                  to retry the failed request
	 */
	public RepeatableRequestException(IOException cause) {
		// The message is fixed; the I/O error that triggered the retry attempt is kept as the
		// cause.
		super("Cannot retry request " +
				"with a non-repeatable request entity.  The cause lists the " +
				"reason the original request failed.",
				cause);
	}
}
