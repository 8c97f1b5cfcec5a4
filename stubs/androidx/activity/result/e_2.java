// Stand-in for AndroidX ActivityResultLauncher (short name): A = launch.
package androidx.activity.result;

import contract.PermissionContract;

public final class e_2 {
    final ActivityResultRegistry registry;
    public final String key;
    final PermissionContract contract;
    final ActivityResultCallback callback;

    e_2(ActivityResultRegistry registry, String key, PermissionContract contract, ActivityResultCallback callback) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.callback = callback;
    }

    public void A(String input) {
        registry.launch(this, input);
    }
}
