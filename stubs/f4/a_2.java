// Stand-in for Firebase's logging helper (short name as the code calls it): a tag and a message
// set before use, a check that both are set, and a debug log.
package f4;

import android.util.Log;

public final class a_2 {
    public static String f0_3;
    public static String g0;

    /** Checks that both the tag and the message are set. */
    public static void k() {
        if (f0_3 == null || g0 == null) {
            throw new IllegalStateException("log tag and message must be set");
        }
    }

    public static void r(String tag, String msg) {
        Log.d(tag, msg);
    }
}
