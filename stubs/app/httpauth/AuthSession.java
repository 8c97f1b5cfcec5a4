// Stand-in for the auth library's session type that ChannelHandler.createSession returns and
// bindSession receives; the code only passes it on.
package app.httpauth;

public class AuthSession {
}
