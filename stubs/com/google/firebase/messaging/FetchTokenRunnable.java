// Stand-in for the Firebase Messaging token-fetch job: run() completes the task source with this
// device's token, or with the failure.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class FetchTokenRunnable implements Runnable {
    private final FirebaseMessaging messaging;
    private final TaskCompletionSource<String> source;

    @SuppressWarnings("unchecked")
    public FetchTokenRunnable(FirebaseMessaging messaging, TaskCompletionSource source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        String token;
        try {
            token = messaging.blockingGetToken();
        } catch (Exception e) {
            source.setException(e);
            return;
        }
        source.setResult(token);
    }
}
