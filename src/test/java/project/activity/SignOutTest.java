/*
 * Signs a user in, opens the profile tab and taps logout. It then checks that the app restarts at
 * SplashActivity, that the token is cleared from Base and from the MySession preferences, and that
 * the sign-in screen follows.
 */
package project.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void logoutOnProfileTabClearsTheSessionAndReturnsToSignIn() {
        AppHost host = new AppHost();
        host.signInNewUser("09036660001");
        MainActivity main = (MainActivity) host.current;
        main.bottomNav.setSelectedItemId(R.id.item_profile);
        // The profile fragment's views appear only after the tab switch is processed, so the test
        // waits for the logout button.
        host.waitUntil(() -> main.findViewById(R.id.btnUserLogout) != null);
        main.findViewById(R.id.btnUserLogout).performClick();

        host.waitFor(SplashActivity.class);
        assertNull(Base.token);
        assertNull(AppHost.app().getSharedPreferences("MySession", 0).getString("JWTUNIQUE", null));
        host.waitFor(WelcomeActivity.class);
    }
}
