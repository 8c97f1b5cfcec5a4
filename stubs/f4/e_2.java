// Stand-in for the FirebaseApp (short name as the code calls it): the application Context and a
// deleted flag.
package f4;

import android.content.Context;

public class e_2 {
    public final Context a;
    private volatile boolean deleted;

    public e_2(Context context) {
        if (context == null) {
            throw new IllegalStateException("no application context");
        }
        this.a = context;
    }

    /** Checks that the app has not been deleted. */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        deleted = true;
    }
}
