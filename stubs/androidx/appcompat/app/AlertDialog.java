// Stand-in for AndroidX AppCompat's AlertDialog: a dialog built from its Builder's params
// (custom view as content, cancelable flag).
package androidx.appcompat.app;

import android.content.Context;

import dialog.AlertDialogRef;

public class AlertDialog extends AlertDialogRef {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams a;

        public Builder(Context context) {
            a = new AlertController.AlertParams(context);
        }

        /** create(): a new dialog holding the params' view and cancelable flag. */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(a.context);
            if (a.m != null) {
                dialog.setContentView(a.m);
            }
            dialog.setCancelable(a.i);
            dialog.setCanceledOnTouchOutside(a.i);
            return dialog;
        }
    }
}
