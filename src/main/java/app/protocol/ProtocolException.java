/*
 * Final BaseProtocolException subtype that only forwards its message to its parent.
 */
package app.protocol;

public final class ProtocolException extends BaseProtocolException {

    public ProtocolException(String message) {
        super(message);
    }

}
