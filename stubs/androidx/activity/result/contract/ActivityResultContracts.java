// Stand-in for AndroidX's ActivityResultContracts.RequestPermission: asks Android for one
// permission; the result is whether it was granted.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ActivityResultContracts {
    public static final class RequestPermission {
        /** TRUE at once when the permission is already granted, else null (Android must be asked). */
        public Boolean getSynchronousResult(Context context, String permission) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? Boolean.TRUE : null;
        }

        public void launch(Activity activity, String permission, int requestCode) {
            activity.requestPermissions(new String[]{permission}, requestCode);
        }

        public Boolean parseResult(int[] grantResults) {
            return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }
}
