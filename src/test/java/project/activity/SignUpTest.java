/*
 * Walks the sign-up flow through four screens: the welcome screen, PrivacyActivity, the code
 * screen where a mobile number is sent an SMS code, and RegisterActivity for the password and
 * names. codeScreen, sendCode and fill drive these screens in that order, and error reads a
 * field's error or null. The code is read back from AppHost.service, and the service's stored
 * users and tokens show whether registration took place. The second test covers input checks, an
 * already registered number and the resend countdown.
 */
package project.activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.remote.AlertMessageDialog;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /** From the start through sign-in and PrivacyActivity to the code screen. */
    private static RegisterValidationCodeActivity codeScreen(AppHost host) {
        host.start();
        host.waitFor(WelcomeActivity.class).findViewById(R.id.txtRegister).performClick();
        host.waitFor(PrivacyActivity.class).findViewById(R.id.btnRegister).performClick();
        return host.waitFor(RegisterValidationCodeActivity.class);
    }

    private static void sendCode(RegisterValidationCodeActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.edtValidationMobile)).setText(mobile);
        screen.findViewById(R.id.btnValidationSendCode).performClick();
    }

    private static void fill(RegisterActivity screen, String password, String confirm, String fullname, String collection) {
        ((EditText) screen.findViewById(R.id.edtRegisterPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.edtRegisterComfirmPassword)).setText(confirm);
        ((EditText) screen.findViewById(R.id.edtFullname)).setText(fullname);
        ((EditText) screen.findViewById(R.id.edtCollectionName)).setText(collection);
        screen.findViewById(R.id.btnRegister).performClick();
    }

    /**
     * Returns null when the field has no error, so assertions can tell no error apart from an
     * empty one.
     */
    private static String error(android.app.Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void signUpRegistersAndTheNewAccountSignsIn() {
        AppHost host = new AppHost();
        String mobile = "09034440001";
        RegisterValidationCodeActivity codes = codeScreen(host);
        sendCode(codes, mobile);
        // Once a code is sent, the mobile input hides and the code input shows; the wait covers
        // the request round trip.
        host.waitUntil(() -> codes.findViewById(R.id.lltValidationCode).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, codes.findViewById(R.id.lltValidationMobile).getVisibility());
        ((EditText) codes.findViewById(R.id.edtValidationCode)).setText(AppHost.service.lastSmsCode(mobile));
        codes.findViewById(R.id.btnValidationConfirmationCode).performClick();
        RegisterActivity register = host.waitFor(RegisterActivity.class);
        // The verified number is passed to RegisterActivity as the phonenumber extra.
        assertEquals(mobile, register.getIntent().getStringExtra("phonenumber"));

        // Only the first failing check is flagged, in this order: empty password, then mismatched
        // confirmation (even with empty names), then a blank full name where a space counts as
        // blank, then an empty collection name.
        fill(register, "", "x", "n", "c");
        assertEquals("رمز عبور خالی می باشد", error(register, R.id.edtRegisterPassword));
        fill(register, "newpass", "newpasz", "", "");
        assertEquals("پسورد ها با هم مطابقت ندارند", error(register, R.id.edtRegisterComfirmPassword));
        fill(register, "newpass", "newpass", " ", "c");
        assertEquals("نام کامل خالی می باشد", error(register, R.id.edtFullname));
        fill(register, "newpass", "newpass", "سارا", "");
        assertEquals("نام مجموعه خالی می باشد", error(register, R.id.edtCollectionName));
        // No token exists yet, which shows that none of the invalid forms registered the user.
        assertNull(AppHost.service.tokenOf(mobile));

        fill(register, "newpass", "newpass", "سارا", "گل فروشی");
        // The success dialog is an AlertMessageDialog, and its message field is compared.
        host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertMessageDialog
                && "ثبت نام با موفقیت انجام شد".equals(((AlertMessageDialog) ShadowDialog.getLatestDialog()).message));
        // After success the flow returns to the sign-in screen, and the service's stored state
        // contains the collection name.
        host.waitFor(WelcomeActivity.class);
        assertTrue(AppHost.service.userState(mobile).contains("گل فروشی"));

        // The new password signs in, and the app takes the token the service holds for this
        // number.
        host.signIn(mobile, "newpass");
        assertEquals(AppHost.service.tokenOf(mobile), project.main.Base.token);
    }

    @Test
    public void codeStepFlagsNumbersAndEnforcesTheCountdown() {
        AppHost host = new AppHost();
        // This number is registered up front so that sending a code to it gets the
        // already-registered reply.
        AppHost.service.addUser("09034440002", "pw", "نام", "مجموعه");
        RegisterValidationCodeActivity codes = codeScreen(host);
        // A single space is treated as an empty number.
        sendCode(codes, " ");
        assertEquals("شماره تلفن همراه خالی می باشد", error(codes, R.id.edtValidationMobile));
        // Ten digits without a leading zero are rejected as malformed.
        sendCode(codes, "9034440003");
        assertEquals("شماره تلفن همراه وارد شده صحیح نمی باشد", error(codes, R.id.edtValidationMobile));

        // An already registered number: the server's message, then back to sign-in.
        sendCode(codes, "09034440002");
        host.waitFor(WelcomeActivity.class);
        assertEquals("این شماره قبلاً ثبت نام شده است، لطفاً وارد شوید", ShadowToast.getTextOfLatestToast());

        // A countdown started by an earlier send blocks this one, and the resend button too, each
        // with a toast asking to retry after some seconds.
        sendCode(codes, "09034440003");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" ثانیه بعد مجدداً تلاش کنید"));
        codes.findViewById(R.id.btnValidationResendCode).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" ثانیه بعد مجدداً تلاش کنید"));
        // Letting pending work run shows that no code was generated for the refused number.
        host.waitUntil(() -> true);
        assertNull(AppHost.service.lastSmsCode("09034440003"));
    }
}
