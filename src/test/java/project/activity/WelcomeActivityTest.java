/*
 * Tests of the sign-in screen. A successful sign-in stores the token in MySession and Base and
 * opens MainActivity, and bad input is flagged on its field without leaving the screen. A wrong
 * password shows the server's message in an AlertMessageDialog, and the two links open sign-up and
 * password reset. signInScreen starts the app at the splash and waits for WelcomeActivity, while
 * enter fills both fields and taps login.
 */
package project.activity;

import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.remote.AlertMessageDialog;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static WelcomeActivity signInScreen(AppHost host) {
        host.start();
        return host.waitFor(WelcomeActivity.class);
    }

    private static void enter(WelcomeActivity welcome, String mobile, String password) {
        ((EditText) welcome.findViewById(R.id.edtLoginMobile)).setText(mobile);
        ((EditText) welcome.findViewById(R.id.edtLoginPassword)).setText(password);
        welcome.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void signInStoresTheSessionAndOpensMain() {
        AppHost host = new AppHost();
        // signInNewUser returns the token the service issued, which must match what the app saved.
        String token = host.signInNewUser("09033330001");
        assertTrue(host.current instanceof MainActivity);
        assertEquals(token, AppHost.app().getSharedPreferences("MySession", 0).getString("JWTUNIQUE", null));
        assertEquals(token, Base.token);
        assertEquals("09033330001", Base.user.mobile);
    }

    @Test
    public void blankOrMalformedInputIsFlaggedOnItsField() {
        AppHost host = new AppHost();
        WelcomeActivity welcome = signInScreen(host);
        EditText mobile = welcome.findViewById(R.id.edtLoginMobile);
        EditText password = welcome.findViewById(R.id.edtLoginPassword);

        // Whitespace counts as an empty number, a short number is malformed, and a blank password
        // is flagged once the mobile number passes.
        enter(welcome, "  ", "pw");
        assertEquals("شماره تلفن همراه خالی می باشد", mobile.getError().toString());
        enter(welcome, "0903333", "pw");
        assertEquals("شماره تلفن همراه وارد شده صحیح نمی باشد", mobile.getError().toString());
        enter(welcome, "09033330002", " ");
        assertEquals("رمز عبور خالی می باشد", password.getError().toString());
        // After pending work runs, the screen is unchanged and no dialog has opened, showing that
        // none of these inputs produced a server reply.
        host.waitUntil(() -> true);
        assertSame(welcome, host.current);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        AppHost host = new AppHost();
        AppHost.service.addUser("09033330003", "right1", "نام", "مجموعه");
        WelcomeActivity welcome = signInScreen(host);
        enter(welcome, "09033330003", "wrong1");
        // The reply arrives asynchronously, so the test waits for the dialog carrying the
        // service's message.
        host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertMessageDialog
                && "رمز عبور صحیح نمی باشد".equals(((AlertMessageDialog) ShadowDialog.getLatestDialog()).message));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(welcome, host.current);
        // A failed sign-in leaves no user in Base and no token stored.
        assertNull(Base.user);
        assertNull(AppHost.app().getSharedPreferences("MySession", 0).getString("JWTUNIQUE", null));
    }

    @Test
    public void linksOpenSignUpAndPasswordReset() {
        AppHost host = new AppHost();
        WelcomeActivity welcome = signInScreen(host);
        welcome.findViewById(R.id.txtRegister).performClick();
        host.waitFor(PrivacyActivity.class);
        // The welcome screen stays usable after the first link opens PrivacyActivity, so the
        // second link is tapped on it.
        welcome.findViewById(R.id.txtForgetPassword).performClick();
        host.waitFor(ForgetPasswordValidationCodeActivity.class);
    }
}
