// Stand-in for AndroidX AppCompat's AlertController: only its parameter holder, as the code uses it.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertController {
    /** What an AlertDialog.Builder collects before the dialog is made. */
    public static class AlertParams {
        final Context context;
        /** The custom content view. */
        public View mView;
        /** Whether the dialog can be cancelled (back key, touch outside). */
        public boolean mCancelable = true;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
