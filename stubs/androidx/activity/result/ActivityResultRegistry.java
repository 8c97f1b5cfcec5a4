// Stand-in for AndroidX ActivityResultRegistry: c = register. A launch asks Android through the
// contract and hands the result that comes back to the activity to the launcher's callback.
package androidx.activity.result;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import contract.PermissionContract;

public final class ActivityResultRegistry {
    /** Request codes of launches; above those that activities use themselves. */
    static final int FIRST_REQUEST_CODE = 0x10000;
    final Activity activity;
    final Map<Integer, e_2> pending = new HashMap<>();
    int nextRequestCode = FIRST_REQUEST_CODE;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public e_2 c(String key, Object owner, PermissionContract contract, ActivityResultCallback callback) {
        return new e_2(this, key, contract, callback);
    }

    void launch(e_2 launcher, String input) {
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
        e_2 launcher = pending.remove(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.onActivityResult(launcher.contract.parseResult(grantResults));
        return true;
    }
}
