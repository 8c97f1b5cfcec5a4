// Stand-in for AndroidX's generated string and log helpers (short name as the code calls it).
package androidx.fragment.app;

import android.util.Log;

public final class s0_2 {
    /** Logs prefix and message under tag. */
    public static void j(String prefix, String message, String tag) {
        Log.d(tag, prefix + message);
    }

    /** Joins two strings. */
    public static String f(String first, String second) {
        return first + second;
    }

    /** Appends two strings to the builder and returns its text. */
    public static String g(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
