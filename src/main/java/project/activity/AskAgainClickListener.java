package project.activity;

import android.content.DialogInterface;

/**
 * "Ask me again" on the denied-permission dialog: asks for the SMS permission once more.
 */
public final class AskAgainClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public AskAgainClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestSmsPermission();
    }
}
