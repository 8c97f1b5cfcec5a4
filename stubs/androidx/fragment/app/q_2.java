// Stand-in for AndroidX FragmentActivity/ComponentActivity (short name): holds the fragments'
// controller (z), the activity result registry (t) and the request-key counter (s_2).
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class q_2 extends Activity {
    public final FragmentController z = new FragmentController(new u(this));
    public final ActivityResultRegistry t = new ActivityResultRegistry(this);
    public final AtomicInteger s_2 = new AtomicInteger();

    @Override
    public void onResume() {
        super.onResume();
        z.a.o.dispatchResume();
    }

    @Override
    public void onPause() {
        z.a.o.dispatchPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        t.dispatchResult(requestCode, grantResults);
    }
}
