/*
 * Contract for opening a transport host and for creating and binding AuthSession objects for it.
 */
package app.protocol;

import transport.TransportHost;
import app.httpauth.AuthSession;

public interface ChannelHandler {

    void open(TransportHost host);

    AuthSession createSession(TransportHost host);

    void bindSession(TransportHost host, AuthSession session);

}
