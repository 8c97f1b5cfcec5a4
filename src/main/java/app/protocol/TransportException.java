package app.protocol;

import java.io.IOException;

import g6.h_2;

public final class TransportException extends IOException {

    public TransportException(String message) {
        super(message);
    }

    /**
     * No message is set, so getMessage() returns null; initCause succeeds because no cause was set
     * earlier.
     */
    public TransportException(h_2 cause) {
        initCause(cause);
    }

}
