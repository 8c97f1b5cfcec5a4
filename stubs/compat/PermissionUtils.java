// Stand-in for AndroidX ContextCompat's permission check.
package compat;

import android.content.Context;

public final class PermissionUtils {
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
