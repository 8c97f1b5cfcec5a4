// Stand-in for the auth library's session type (short generated name a_2) that
// ChannelHandler.createSession returns and bindSession receives; the code only passes it on.
package app.httpauth;

public class a_2 {
}
