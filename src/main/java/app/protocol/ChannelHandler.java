package app.protocol;

import g6.i_2;
import app.httpauth.a_2;

/**
 * bindSession takes a session of the type createSession returns.
 */
public interface ChannelHandler {

    void open(i_2 host);

    a_2 createSession(i_2 host);

    void bindSession(i_2 host, a_2 session);

}
