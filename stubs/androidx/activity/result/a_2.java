// Stand-in for AndroidX's generated text helpers (short name as the code calls it).
package androidx.activity.result;

import android.widget.EditText;

public final class a_2 {
    /** The text entered in the field. */
    public static String e(EditText editText) {
        return editText.getText().toString();
    }

    /** A new builder that starts with the given text. */
    public static StringBuilder i(String text) {
        return new StringBuilder(text);
    }
}
