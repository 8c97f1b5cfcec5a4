// Stand-in for AndroidX AppCompatDialog, the common base of AndroidX's AlertDialog and Material's BottomSheetDialog:
// a platform Dialog (setContentView, setCancelable, show, dismiss come from it).
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
