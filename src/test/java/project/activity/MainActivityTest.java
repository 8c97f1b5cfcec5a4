/*
 * Robolectric tests of the main screen's bottom navigation. Each test signs a fresh user in
 * through AppHost, which leaves a MainActivity as host.current, and then checks which fragment the
 * container holds. The shown helper is the shared check: it asserts that the container has exactly
 * one child and that this child contains a tab-specific view id. The last test waits for the push
 * token to appear in three places: the MySession preferences, Base.fcmToken and the service's
 * stored user state.
 */
package project.activity;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The one fragment view in the container; it must hold the view with this id. */
    private static View shown(MainActivity main, int viewId) {
        ViewGroup container = main.findViewById(R.id.fragmentContainerView);
        // Exactly one child means switching tabs replaced the previous fragment instead of
        // stacking a second one on top of it.
        assertEquals(1, container.getChildCount());
        View view = container.getChildAt(0).findViewById(viewId);
        assertNotNull("tab view " + viewId, view);
        return view;
    }

    @Test
    public void remindersFirstThenEachTabShowsItsFragment() {
        AppHost host = new AppHost();
        host.signInNewUser("09155010001");
        MainActivity main = (MainActivity) host.current;
        // Reminders is the starting tab: its list is shown and its menu item is selected before
        // any tap.
        shown(main, R.id.lstReminder);
        assertEquals(R.id.item_reminders, main.bottomNav.getSelectedItemId());

        main.bottomNav.setSelectedItemId(R.id.item_customers);
        shown(main, R.id.lstCustomer);
        main.bottomNav.setSelectedItemId(R.id.item_notes);
        shown(main, R.id.lstContent);
        main.bottomNav.setSelectedItemId(R.id.item_settings);
        shown(main, R.id.btnCheckUpdate);
        main.bottomNav.setSelectedItemId(R.id.item_profile);
        assertEquals("09155010001", ((TextView) shown(main, R.id.userProfileMobile)).getText().toString());
        // Returning to reminders at the end checks that a revisited tab still loads, this time
        // identified by its add button rather than its list.
        main.bottomNav.setSelectedItemId(R.id.item_reminders);
        shown(main, R.id.fabAddReminderList);
        assertEquals(R.id.item_reminders, main.bottomNav.getSelectedItemId());
    }

    @Test
    public void navigationExtraPicksTheTab() {
        AppHost host = new AppHost();
        host.signInNewUser("09155010002");
        // The extra value "notes" selects the notes tab on a newly opened MainActivity.
        Intent intent = new Intent(AppHost.app(), MainActivity.class).putExtra("NavigationSelectedItem", "notes");
        MainActivity notes = (MainActivity) host.open(intent);
        shown(notes, R.id.lstContent);
        assertEquals(R.id.item_notes, notes.bottomNav.getSelectedItemId());

        // An unknown extra value falls back to the reminders tab, the same tab a plain start
        // selects.
        intent.putExtra("NavigationSelectedItem", "no such tab");
        MainActivity other = (MainActivity) host.open(intent);
        shown(other, R.id.lstReminder);
        assertEquals(R.id.item_reminders, other.bottomNav.getSelectedItemId());
    }

    @Test
    public void pushTokenIsKeptAndStoredOnTheService() {
        AppHost host = new AppHost();
        host.signInNewUser("09155010003");
        // blockingGetToken returns the device's messaging token; the app is expected to store this
        // same value.
        String device = FirebaseMessaging.getInstance().blockingGetToken();
        // waitUntil polls, because the token is stored asynchronously after sign-in.
        host.waitUntil(() -> device.equals(AppHost.app().getSharedPreferences("MySession", Context.MODE_PRIVATE)
                .getString("TOKENFIREBASE", null)));
        assertEquals(device, Base.fcmToken);
        // The service keeps the token inside the user's JSON state under token_firebase, so a
        // substring match on the serialised pair is enough.
        host.waitUntil(() -> AppHost.service.userState("09155010003").contains("\"token_firebase\":\"" + device + "\""));
    }
}
