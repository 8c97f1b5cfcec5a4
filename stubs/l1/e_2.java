// Stand-in for the Firebase Messaging token-fetch runnable (short name as the code calls it):
// run() completes the task source with this device's token, or with the failure.
package l1;

import com.google.firebase.messaging.FirebaseMessaging;

import u2.j_2;

public final class e_2 implements Runnable {
    /** Which job this runnable was made for (the code passes 4: fetch the token). */
    public final int kind;
    private final FirebaseMessaging messaging;
    private final j_2<String> source;

    @SuppressWarnings("unchecked")
    public e_2(int kind, FirebaseMessaging messaging, j_2 source) {
        this.kind = kind;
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
