package route;

import http.Host;

import java.net.InetAddress;

/**
 * Exposes only getters, so nothing here changes a route.
 */
public interface Route {
    int getHopCount();
    Host getHopTarget(int n);
    Host getTargetHost();
    InetAddress getLocalAddress();
    boolean isSecure();
    boolean isTunnelled();
    boolean isLayered();

    enum Tunnelling { PLAIN, TUNNELLED }
    enum Layering { PLAIN, LAYERED }
}
