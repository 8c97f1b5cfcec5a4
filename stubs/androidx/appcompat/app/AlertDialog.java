// Stand-in for AndroidX AppCompat's AlertDialog: a dialog built from its Builder's params
// (custom view as content, cancelable flag).
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends AppCompatDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        /** A new dialog holding the params' view and cancelable flag. */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.context);
            if (P.mView != null) {
                dialog.setContentView(P.mView);
            }
            dialog.setCancelable(P.mCancelable);
            dialog.setCanceledOnTouchOutside(P.mCancelable);
            return dialog;
        }
    }
}
