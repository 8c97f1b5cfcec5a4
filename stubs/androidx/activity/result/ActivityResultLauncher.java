// Stand-in for AndroidX ActivityResultLauncher.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

public final class ActivityResultLauncher {
    final ActivityResultRegistry registry;
    public final String key;
    final RequestPermission contract;
    final ActivityResultCallback callback;

    ActivityResultLauncher(ActivityResultRegistry registry, String key, RequestPermission contract, ActivityResultCallback callback) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.callback = callback;
    }

    /**
     * Takes a String only; AndroidX's launcher is generic over input.
     */
    public void launch(String input) {
        registry.launch(this, input);
    }
}
