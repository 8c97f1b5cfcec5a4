/*
 * IOException built either from a message or around a TransportError cause.
 */
package app.protocol;

import java.io.IOException;

import transport.TransportError;

public final class TransportException extends IOException {

    public TransportException(String message) {
        super(message);
    }

    public TransportException(TransportError cause) {
        // The message stays null here; only the cause is recorded.
        initCause(cause);
    }

}
