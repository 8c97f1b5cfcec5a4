// Stand-in for Firebase's component EventHandler.
package com.google.firebase.events;

public interface EventHandler {
    void handle(Object event);
}
