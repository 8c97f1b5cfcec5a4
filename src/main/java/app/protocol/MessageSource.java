package app.protocol;

import java.util.ArrayList;

import t6.b_2;

public interface MessageSource {

    void register(b_2 target);

    /**
     * Raw ArrayList, so element types are not checked at compile time.
     */
    ArrayList getItems();

}
