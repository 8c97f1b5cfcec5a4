/*
 * Describes a connection path to a target host by its hops, its local address, and whether it is
 * secure, tunnelled or layered.
 */
package route;

import org.apache.http.HttpHost;

import java.net.InetAddress;

public interface Route {
    int getHopCount();
    HttpHost getHopTarget(int n);
    HttpHost getTargetHost();
    InetAddress getLocalAddress();
    boolean isSecure();
    boolean isTunnelled();
    boolean isLayered();

    enum Tunnelling { PLAIN, TUNNELLED }
    enum Layering { PLAIN, LAYERED }
}
