package base;

import app.remote.AlertMessageDialog;

import project.activity.RegisterActivity;

/**
 * Shows a message dialog on the registration screen and keeps it as the screen's loadingDialog,
 * which the web reply dismisses.
 */
public final class ShowMessageRunnable implements Runnable {
    public final RegisterActivity activity;
    public final String message;
    public final Boolean cancelable;

    public ShowMessageRunnable(RegisterActivity activity, String message, Boolean cancelable) {
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        activity.loadingDialog = new AlertMessageDialog(activity);
        activity.loadingDialog.message = message;
        activity.loadingDialog.setCancelable(cancelable);
        activity.loadingDialog.show();
    }
}
