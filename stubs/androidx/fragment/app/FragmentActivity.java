// Stand-in for AndroidX FragmentActivity/ComponentActivity: holds the fragments' controller, the
// activity result registry and the request-key counter.
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class FragmentActivity extends Activity {
    public final FragmentController mFragments = new FragmentController(new FragmentHostCallback(this));
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry(this);
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();

    @Override
    public void onResume() {
        super.onResume();
        // Fragments resume right here; AndroidX resumes them later, from onPostResume.
        mFragments.mHost.mFragmentManager.dispatchResume();
    }

    @Override
    public void onPause() {
        mFragments.mHost.mFragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mActivityResultRegistry.dispatchResult(requestCode, grantResults);
    }
}
