/*
 * Walks the forgotten-password flow end to end against the service. It requests a code, tries an
 * early resend, enters a wrong code and then the right one, and signs in with the new password.
 * Codes are read back as the service's last SMS for the number, so the test never needs to know
 * them in advance.
 */
package project.activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void resetSendsANewPasswordAndReturnsToSignInWithTheNumber() {
        AppHost host = new AppHost();
        String mobile = "09035550001";
        AppHost.service.addUser(mobile, "forgotten", "نام", "مجموعه");
        host.start();
        host.waitFor(WelcomeActivity.class).findViewById(R.id.txtForgetPassword).performClick();
        ForgetPasswordValidationCodeActivity reset = host.waitFor(ForgetPasswordValidationCodeActivity.class);

        ((EditText) reset.findViewById(R.id.edtValidationMobile)).setText(mobile);
        reset.findViewById(R.id.btnValidationSendCode).performClick();
        // Sending the code swaps the mobile entry section for the code entry section.
        host.waitUntil(() -> reset.findViewById(R.id.lltValidationCode).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reset.findViewById(R.id.lltValidationMobile).getVisibility());
        String code = AppHost.service.lastSmsCode(mobile);

        reset.findViewById(R.id.btnValidationResendCode).performClick();
        // An immediate resend is refused with a toast about waiting seconds. After a wait whose
        // condition holds at once, the service's last code must be unchanged.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" ثانیه بعد مجدداً تلاش کنید"));
        host.waitUntil(() -> true);
        assertEquals(code, AppHost.service.lastSmsCode(mobile));

        EditText codeField = reset.findViewById(R.id.edtValidationCode);
        // Any value other than the real code will do: if the code is 11111 the test types 22222,
        // otherwise it types 11111.
        codeField.setText(code.equals("11111") ? "22222" : "11111");
        reset.findViewById(R.id.btnValidationConfirmationCode).performClick();
        host.waitUntil(() -> "کد تایید صحیح نمی باشد".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(reset, host.current);

        codeField.setText(code);
        reset.findViewById(R.id.btnValidationConfirmationCode).performClick();
        WelcomeActivity welcome = host.waitFor(WelcomeActivity.class);
        assertEquals(mobile, ((EditText) welcome.findViewById(R.id.edtLoginMobile)).getText().toString());
        // On success the service sends a new password by SMS. It becomes the last SMS and must
        // differ from the code.
        String newPassword = AppHost.service.lastSmsCode(mobile);
        assertNotEquals(code, newPassword);

        ((EditText) welcome.findViewById(R.id.edtLoginPassword)).setText(newPassword);
        welcome.findViewById(R.id.btnLogin).performClick();
        host.waitFor(MainActivity.class);
        assertEquals(mobile, Base.user.mobile);
    }
}
