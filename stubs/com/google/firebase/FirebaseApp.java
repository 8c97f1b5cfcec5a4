// Stand-in for the FirebaseApp: the application Context and a
// deleted flag.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public final Context applicationContext;
    private volatile boolean deleted;

    public FirebaseApp(Context context) {
        if (context == null) {
            throw new IllegalStateException("no application context");
        }
        this.applicationContext = context;
    }

    /** Checks that the app has not been deleted. */
    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        deleted = true;
    }
}
