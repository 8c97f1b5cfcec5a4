package app.httpauth;

/**
 * Final subclass of AuthenticationException, so handlers for the base type also receive it.
 */
public final class InvalidAuthenticationException extends AuthenticationException {


	/**
	 * Creates a new exception with a detail message.
	 *
	 * @param message   the exception detail message
	 */
	public InvalidAuthenticationException(final String message) {
		super(message);
	}


	/**
	 * 根据描述和原因建立新的异常。
	 *
	 * @param message   the exception detail message,
	 *                  or {@code null}
	 * @param cause     the {@code Throwable} that caused this exception,
	 *                  or {@code null}
	 */
	public InvalidAuthenticationException(final String message, Throwable cause) {
		super(message, cause);
	}

}
