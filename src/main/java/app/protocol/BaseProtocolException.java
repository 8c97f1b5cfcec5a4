package app.protocol;

import g6.t_2;

/**
 * Not final, so ProtocolException can extend it; only the message is passed up.
 */
public class BaseProtocolException extends t_2 {

    public BaseProtocolException(String message) {
        super(message);
    }

}
