// Stand-in for Material's FloatingActionButton: an ImageButton that also shows the icon given
// as app:srcCompat.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int icon = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "srcCompat", 0);
        if (icon != 0) {
            setImageResource(icon);
        }
    }
}
