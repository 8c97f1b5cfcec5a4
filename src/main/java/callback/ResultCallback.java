package callback;

import androidx.activity.result.ActivityResultCallback;

import base.NavigateThread;

import project.activity.SplashActivity;

/**
 * Result of the splash screen's permission request: granted or not, the app goes on to navigation.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final int requestKind;
    public final SplashActivity activity;

    public ResultCallback(int requestKind, SplashActivity activity) {
        this.requestKind = requestKind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object granted) {
        new NavigateThread(activity).start();
    }
}
