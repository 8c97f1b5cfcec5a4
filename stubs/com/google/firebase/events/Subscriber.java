// Stand-in for Firebase's component event Subscriber: handlers subscribe,
// unsubscribe, and are called with each published event.
package com.google.firebase.events;

import java.util.concurrent.CopyOnWriteArrayList;

public class Subscriber {
    private final CopyOnWriteArrayList<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public void subscribe(EventHandler handler) {
        handlers.addIfAbsent(handler);
    }

    public void unsubscribe(EventHandler handler) {
        handlers.remove(handler);
    }

    public void publish(Object event) {
        for (EventHandler handler : handlers) {
            handler.handle(event);
        }
    }
}
