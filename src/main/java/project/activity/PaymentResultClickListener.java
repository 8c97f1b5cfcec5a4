/*
 * Click handler for the payment result button. A status of exactly 1 fetches the user's info
 * through UserDataApi. Any other status opens MainActivity through ActivityLauncher, passing a
 * flag, Boolean.TRUE and a key/value pair.
 */
package project.activity;

import android.view.View;

import app.remote.ActivityLauncher;
import app.remote.UserDataApi;

public final class PaymentResultClickListener implements View.OnClickListener {
    public final int status;

    public PaymentResultClickListener(int status) {
        this.status = status;
    }

    @Override
    public final void onClick(View v) {
        if (this.status == 1) {
            UserDataApi.fetchUserInfo();
        } else {
            ActivityLauncher.launch(MainActivity.class, 268435456, Boolean.TRUE, "NavigationSelectedItem", "profile");
        }
    }
}
