/*
 * Tests of the splash screen's start-up routing and permission requests. With no stored token it
 * goes to WelcomeActivity; with a JWTUNIQUE token in MySession it loads the user, customers, notes
 * and reminders into Base and opens MainActivity. The data for that second case is created with
 * post, which sends requests through the app's own HttpRequest and waits for the callback. The
 * permission tests build the activity with Robolectric directly, so they can read its permission
 * requests and feed it results by hand.
 */
package project.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import app.remote.HttpRequest;
import host.AppHost;
import http.NameValuePair;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startWithoutSessionOpensSignIn() {
        AppHost host = new AppHost();
        host.start();
        host.waitFor(WelcomeActivity.class);
        // Nothing is loaded into Base when there is no session.
        assertNull(Base.token);
        assertNull(Base.user);
    }

    /** Posts to the service through the app's HttpRequest and waits for the reply. */
    private static void post(AppHost host, String endpoint, NameValuePair... params) {
        // 0 means no reply yet, 1 means success, and any other value is the code passed to
        // onError.
        AtomicInteger done = new AtomicInteger();
        HttpRequest request = new HttpRequest();
        request.url = "https://service.example/Webservice/" + endpoint + "/";
        request.params = new ArrayList<>(Arrays.asList(params));
        request.callback = new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(String response) {
                done.set(1);
            }

            @Override
            public void onError(int errorCode) {
                done.set(errorCode);
            }
        };
        request.timeout = 5;
        request.execute();
        // The callback runs asynchronously, so the test polls until done is set and then requires
        // success.
        host.waitUntil(() -> done.get() != 0);
        assertEquals(1, done.get());
    }

    @Test
    public void savedSessionLoadsTheUserAndOpensMain() {
        AppHost host = new AppHost();
        // addUser returns the new user's token; the three posts then create one customer, one note
        // and one reminder under it.
        String token = AppHost.service.addUser("09032220001", "pw", "مینا", "فروشگاه");
        NameValuePair t = new NameValuePair("token", token);
        post(host, "addUserCustomer", t, new NameValuePair("customerFirstname", "Ali"),
                new NameValuePair("customerLastname", "Rezaei"), new NameValuePair("contactMobile", "09350000000"));
        post(host, "addUserNote", t, new NameValuePair("title", "note1"), new NameValuePair("description", "d"));
        post(host, "addUserReminder", t, new NameValuePair("customer_id", "1"), new NameValuePair("title", "rem1"));
        // commit writes synchronously, so the token is stored before the splash screen starts and
        // reads it.
        AppHost.app().getSharedPreferences("MySession", 0).edit().putString("JWTUNIQUE", token).commit();

        host.start();
        host.waitFor(MainActivity.class);
        assertEquals(token, Base.token);
        assertEquals("09032220001", Base.user.mobile);
        // Each list holds exactly the one item posted, with its fields taken from the posted
        // values.
        assertEquals(1, Base.customers.size());
        assertEquals("Rezaei", Base.customers.get(0).lastName);
        assertEquals("09350000000", Base.customers.get(0).mobile);
        assertEquals("note1", Base.notes.get(0).title);
        assertEquals(1, Base.notes.size());
        assertEquals("rem1", Base.reminders.get(0).title);
        assertEquals(1, Base.reminders.size());
    }

    @Test
    public void notificationPermissionAskedThenNavigationGoesOn() {
        AppHost host = new AppHost();
        // The activity is built by hand instead of through host.start, so its permission request
        // can be read; host.current is set so AppHost follows this splash.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        host.current = splash;
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // On start the splash asks for the notification permission alone.
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, asked.requestedPermissions);
        // While the request is unanswered, running pending tasks does not move past the splash.
        host.waitUntil(() -> true);
        assertSame(splash, host.current);

        // A denial still lets start-up continue on to sign-in.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        host.waitFor(WelcomeActivity.class);
    }

    @Test
    public void deniedSmsPermissionShowsAskAgainDialog() {
        AppHost host = new AppHost();
        // Granting notifications first means the only request left to inspect is the SMS one the
        // test triggers.
        shadowOf(AppHost.app()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.requestSmsPermission();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{"android.permission.RECEIVE_SMS"}, asked.requestedPermissions);

        // An interrupted request (empty results) counts as refused.
        splash.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        // A refused result brings up the ask-again dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Receiving SMS required for app", shadowOf(dialog).getMessage().toString());

        // Android clears this flag when it delivers a result itself.
        ReflectionHelpers.setField(splash, "mHasCurrentPermissionsRequest", false);
        // The positive button requests the SMS permission again, and idling the main looper runs
        // that request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(asked, again);
        assertArrayEquals(new String[]{"android.permission.RECEIVE_SMS"}, again.requestedPermissions);
        // The new request uses a different request code from the first.
        assertNotEquals(asked.requestCode, again.requestCode);
        // The granted notification permission has started navigation: let it end in this test.
        host.waitFor(WelcomeActivity.class);
    }
}
