package host;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.remote.AlertMessageDialog;
import ir.milad.cloudy.app.noberinotes.R;

import project.activity.WelcomeActivity;

/**
 * The start command: the stand-in web service and the app under Robolectric, as a new user with
 * no saved session sees it. Prints the screen reached and its texts, then the service's reply to
 * a sign-in with an unknown number.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost host = new AppHost();
        System.out.println("web service: " + AppHost.service.baseUrl());
        host.start();
        Activity reached = host.waitFor(WelcomeActivity.class);
        System.out.println("screen: " + reached.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(reached)) {
            System.out.println("  " + text);
        }
        assertTrue(reached instanceof WelcomeActivity);

        // A new user who tries to sign in: the request goes through HttpRequest to the service,
        // whose reply reaches the callback and is shown.
        ((EditText) reached.findViewById(R.id.edtLoginMobile)).setText("09120000000");
        ((EditText) reached.findViewById(R.id.edtLoginPassword)).setText("secret");
        reached.findViewById(R.id.btnLogin).performClick();
        host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertMessageDialog
                && ((AlertMessageDialog) ShadowDialog.getLatestDialog()).isShowing()
                && !"در حال اتصال به سرور...".equals(((AlertMessageDialog) ShadowDialog.getLatestDialog()).message));
        System.out.println("sign-in reply: " + ((AlertMessageDialog) ShadowDialog.getLatestDialog()).message);
    }
}
