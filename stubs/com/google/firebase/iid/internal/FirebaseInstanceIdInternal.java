// Stand-in for Firebase's internal instance-id interface.
package com.google.firebase.iid.internal;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstanceIdInternal {
    /** The registration token, as a task. */
    Task<String> getTokenTask();
}
