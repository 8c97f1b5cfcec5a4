/*
 * Protocol error type that only passes its message to ProtocolError.
 */
package app.protocol;

import transport.ProtocolError;

public class BaseProtocolException extends ProtocolError {

    public BaseProtocolException(String message) {
        super(message);
    }

}
