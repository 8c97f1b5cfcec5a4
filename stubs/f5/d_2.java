// Stand-in for Firebase's component event subscriber (short name chosen here): handlers subscribe,
// unsubscribe, and are called with each published event.
package f5;

import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 {
    private final CopyOnWriteArrayList<p_2> handlers = new CopyOnWriteArrayList<>();

    /** subscribe. */
    public void b(p_2 handler) {
        handlers.addIfAbsent(handler);
    }

    /** unsubscribe. */
    public void c(p_2 handler) {
        handlers.remove(handler);
    }

    public void publish(Object event) {
        for (p_2 handler : handlers) {
            handler.handle(event);
        }
    }
}
