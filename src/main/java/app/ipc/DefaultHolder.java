/*
 * Shares one DefaultValue, alone and as a one-element array holding that same object.
 */
package app.ipc;

import ipc.DefaultValue;

public final class DefaultHolder {

    public static final DefaultValue instance = new DefaultValue();

    public static final DefaultValue[] instances = new DefaultValue[] { instance };

}
