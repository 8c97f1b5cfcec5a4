package app.ipc;

import u1.d_2;

/**
 * One shared instance, plus a one-element array holding that same instance.
 */
public final class DefaultHolder {

    public static final d_2 instance = new d_2();

    public static final d_2[] instances = new d_2[] { instance };

}
