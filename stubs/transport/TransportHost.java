// Stand-in for the transport library's host type that ChannelHandler receives; the code only passes
// it on.
package transport;

public class TransportHost {
}
