package app.httpauth;

import org.apache.http.ProtocolException;

/**
 * Base for authentication failures; catching it also catches InvalidAuthenticationException.
 */
public class AuthenticationException extends ProtocolException {


	/**
	 * 构建一个新的异常，描述一条消息。
	 *
	 * @param message   the exception detail message
	 */
	public AuthenticationException(final String message) {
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
	public AuthenticationException(final String message, Throwable cause) {
		super(message, cause);
	}

}
