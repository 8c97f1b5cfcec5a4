package base;

import android.app.Activity;
import android.widget.Button;

import project.activity.ForgetPasswordValidationCodeActivity;
import project.activity.RegisterValidationCodeActivity;
import project.main.Base;

/**
 * The resend countdown after an SMS code is sent: the screen's seconds-left value starts at
 * SECONDS and drops once a second to 0, and its resend button shows the seconds left.
 */
public final class SendCodeThread extends Thread {
    public static final int SECONDS = 60;
    public final Activity activity;

    public SendCodeThread(Activity activity) {
        this.activity = activity;
        setDaemon(true);
        show(SECONDS);
    }

    @Override
    public void run() {
        for (int seconds = SECONDS - 1; seconds >= 0; seconds--) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            final int left = seconds;
            Base.handler.post(() -> show(left));
        }
    }

    private void show(int seconds) {
        Button resend;
        if (activity instanceof RegisterValidationCodeActivity) {
            ((RegisterValidationCodeActivity) activity).secondsRemaining = seconds;
            resend = ((RegisterValidationCodeActivity) activity).btnResendCode;
        } else {
            ((ForgetPasswordValidationCodeActivity) activity).attemptCount = seconds;
            resend = ((ForgetPasswordValidationCodeActivity) activity).btnResendConfirmCode;
        }
        resend.setText(seconds > 0 ? "ارسال مجدد (" + seconds + ")" : "ارسال مجدد");
    }
}
