// Stand-in for AndroidX's fragment host (short name): the activity (l) and its fragment manager (o).
package androidx.fragment.app;

import android.app.Activity;

public class u {
    public final Activity l;
    public final y_2 o;

    public u(q_2 activity) {
        this.l = activity;
        this.o = new y_2(this);
    }
}
