// Stand-in for the transport library's host type (short generated name i_2) that ChannelHandler
// receives; the code only passes it on.
package g6;

public class i_2 {
}
