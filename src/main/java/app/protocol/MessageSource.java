/*
 * Contract for registering a MessageTarget and returning items as a raw ArrayList.
 */
package app.protocol;

import java.util.ArrayList;

import messages.MessageTarget;

public interface MessageSource {

    void register(MessageTarget target);

    ArrayList getItems();

}
