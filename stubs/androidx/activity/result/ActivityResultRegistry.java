// Stand-in for AndroidX ActivityResultRegistry. A launch asks Android through the
// contract and hands the result that comes back to the activity to the launcher's callback.
package androidx.activity.result;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

public final class ActivityResultRegistry {
    /** Request codes of launches; above those that activities use themselves. */
    static final int FIRST_REQUEST_CODE = 0x10000;
    final Activity activity;
    final Map<Integer, ActivityResultLauncher> pending = new HashMap<>();
    int nextRequestCode = FIRST_REQUEST_CODE;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ActivityResultLauncher register(String key, Object owner, RequestPermission contract, ActivityResultCallback callback) {
        return new ActivityResultLauncher(this, key, contract, callback);
    }

    void launch(ActivityResultLauncher launcher, String input) {
        Object result = launcher.contract.getSynchronousResult(activity, input);
        if (result != null) {
            launcher.callback.onActivityResult(result);
            return;
        }
        int requestCode = nextRequestCode++;
        pending.put(requestCode, launcher);
        launcher.contract.launch(activity, input, requestCode);
    }

    /** Hands a permission result to the launcher that asked; false when none did. */
    public boolean dispatchResult(int requestCode, int[] grantResults) {
        ActivityResultLauncher launcher = pending.remove(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onActivityResult(launcher.contract.parseResult(grantResults));
        return true;
    }
}
