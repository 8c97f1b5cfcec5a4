/*
 * Robolectric tests of the profile tab. Each test signs a user in through AppHost, selects the
 * tab, and checks the user data, the placeholders, the access label for each set of roles and the
 * membership notice. They also check editing the collection name, including how a rejected session
 * or a failed connection puts the stored name back. The static helpers turn service timestamps
 * into the Persian-digit form the screens show, and SettingFragmentTest reuses NOTICE.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.remote.HttpRequest;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.activity.MainActivity;
import project.main.Base;
import webservice.WebService;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * Text shown only to users without membership; SettingFragmentTest checks for it too.
     */
    public static final String NOTICE = "برای استفاده بدون محدودیت، عضویت ویژه را از بخش پروفایل خریداری نمایید";

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String persian(String latin) {
        StringBuilder b = new StringBuilder();
        // Maps each digit to the Persian digit at the same offset from Persian zero and leaves
        // other characters as they are; for example, '2' becomes '۲'.
        for (char c : latin.toCharArray()) b.append(Character.isDigit(c) ? (char) ('۰' + c - '0') : c);
        return b.toString();
    }

    /** "2026-01-02 03:04:05" as the screens show it: "۲۰۲۶/۰۱/۰۲ ۰۳:۰۴". */
    public static String shown(String serviceTime) {
        // Keeps the first 16 characters, year through minutes, so the seconds are dropped, and
        // swaps dashes for slashes before converting the digits.
        return persian(serviceTime.substring(0, 16).replace('-', '/'));
    }

    public static MainActivity profileTab(AppHost host) {
        MainActivity main = host.waitFor(MainActivity.class);
        main.bottomNav.setSelectedItemId(R.id.item_profile);
        // Waits for the access label to exist, because the fragment's views appear only after the
        // tab change has run on the main thread.
        host.waitUntil(() -> main.findViewById(R.id.txtProfileAccess) != null);
        return main;
    }

    @Test
    public void showsUserPlaceholdersDatesAndNonMemberNotice() throws Exception {
        AppHost host = new AppHost();
        // A full name of a single space, and no email or nickname, so the profile must show its
        // placeholder texts.
        AppHost.service.addUser("09358000001", "secret1", " ", "فروشگاه");
        host.signIn("09358000001", "secret1");
        MainActivity main = profileTab(host);

        assertEquals("کاربر گرامی فلانی", text(main, R.id.userProfileFullname));
        assertEquals("09358000001", text(main, R.id.txtProfileMobile));
        assertEquals("خالی", text(main, R.id.txtProfileEmail));
        assertEquals("خالی", text(main, R.id.txtProfileNickname));
        assertEquals("فروشگاه", text(main, R.id.edtProfileCollectionName));
        assertEquals("کاربر عادی", text(main, R.id.txtProfileAccess).trim());
        // The dates are compared with the service's own record of this user, so the test does not
        // depend on when it runs.
        JSONObject state = new JSONObject(AppHost.service.userState("09358000001"));
        assertEquals(shown(state.getString("registerTime")), text(main, R.id.txtProfileRegisterTime));
        assertEquals(shown(state.getString("lastVisitTime")), text(main, R.id.txtProfileLastVisitTime));
        assertTrue(AppHost.visibleTexts(main).contains(NOTICE));
    }

    @Test
    public void memberHasNoNoticeAndRolesGiveTheirLabels() {
        AppHost host = new AppHost();
        AppHost.service.addUser("09358000002", "secret1", "کاربر ویژه", "مجموعه");
        // Paying the first invoice the service lists for this user before sign-in makes the user a
        // member.
        WebService.markInvoicePaid(AppHost.service.invoiceHashes("09358000002", false).get(0));
        host.signIn("09358000002", "secret1");
        MainActivity main = profileTab(host);

        assertEquals("عضو ویژه", text(main, R.id.txtProfileAccess).trim());
        assertFalse(AppHost.visibleTexts(main).contains(NOTICE));

        // Each case pairs a roles string with the expected label text; several roles give a
        // comma-separated list, and the count of labels need not equal the count of roles.
        String[][] cases = {
                {"superadmin,admin,vipauthor,author,member", "مدیر کل, عضو ویژه, نویسنده ویژه"},
                {"admin,author", "مدیر, کاربر عادی, نویسنده"},
                {"guest", "میهمان"},
        };
        for (String[] c : cases) {
            Base.user.roles = c[0];
            // Leaving the tab and reopening it rebuilds the fragment, so the label is computed
            // again from the replaced roles; waiting for the view to disappear first keeps the
            // check from reading the old fragment.
            main.bottomNav.setSelectedItemId(R.id.item_settings);
            host.waitUntil(() -> main.findViewById(R.id.txtProfileAccess) == null);
            main.bottomNav.setSelectedItemId(R.id.item_profile);
            host.waitUntil(() -> main.findViewById(R.id.txtProfileAccess) != null);
            // The roles string is the failure message, so a failure names the case that differs.
            assertEquals(c[0], c[1], text(main, R.id.txtProfileAccess).trim());
        }
    }

    @Test
    public void collectionNameIsEditedAndARefusalPutsTheStoredNameBack() throws Exception {
        AppHost host = new AppHost();
        host.signInNewUser("09358000003");
        MainActivity main = profileTab(host);
        ImageView icon = main.findViewById(R.id.imgEditProfileCollectionName);
        EditText field = main.findViewById(R.id.edtProfileCollectionName);

        assertFalse(field.isEnabled());
        // The first tap unlocks the field and the second tap saves; a blank name is refused with
        // an error and the field stays editable.
        icon.performClick();
        assertTrue(field.isEnabled());
        field.setText("  ");
        icon.performClick();
        assertEquals("نام مجموعه خالی می باشد", String.valueOf(field.getError()));
        assertTrue(field.isEnabled());

        field.setText("فروشگاه نو");
        icon.performClick();
        // The save is answered in the background, so the test waits for Base.user to change and
        // then confirms that the service stored the name.
        host.waitUntil(() -> "فروشگاه نو".equals(Base.user.collectionName));
        assertEquals("فروشگاه نو", new JSONObject(AppHost.service.userState("09358000003")).getString("collection_name"));

        // An invalid token makes the service refuse the next save; the field must revert to the
        // stored name, a session toast must appear, and the icon must stay enabled.
        Base.token = "expired";
        icon.performClick();
        field.setText("نام دیگر");
        icon.performClick();
        host.waitUntil(() -> "فروشگاه نو".equals(field.getText().toString()));
        assertEquals("نشست شما معتبر نمی باشد، لطفاً دوباره وارد شوید", ShadowToast.getTextOfLatestToast());
        assertEquals("فروشگاه نو", Base.user.collectionName);
        assertTrue(icon.isEnabled());
    }

    @Test
    public void transportFailurePutsTheStoredNameBack() {
        AppHost host = new AppHost();
        host.signInNewUser("09358000004");
        MainActivity main = profileTab(host);
        ImageView icon = main.findViewById(R.id.imgEditProfileCollectionName);
        EditText field = main.findViewById(R.id.edtProfileCollectionName);

        // Points the app at an address that the test expects to fail in transport, not one where
        // the service refuses the request.
        System.setProperty(HttpRequest.SERVICE_URL, "http://127.0.0.1:9");
        icon.performClick();
        field.setText("نام دیگر");
        icon.performClick();
        host.waitUntil(() -> "مجموعه".equals(field.getText().toString()));
        assertEquals("ویرایش مجموعه با خطا مواجه شد، لطفاً مجدداً تلاش کنید...", ShadowToast.getTextOfLatestToast());
        assertEquals("مجموعه", Base.user.collectionName);
    }
}
