// Stand-in for the common base of AndroidX's AlertDialog and Material's BottomSheetDialog:
// a platform Dialog (setContentView, setCancelable, show, dismiss come from it).
package dialog;

import android.app.Dialog;
import android.content.Context;

public class AlertDialogRef extends Dialog {
    public AlertDialogRef(Context context) {
        super(context);
    }
}
