/*
 * Tests for the screen that creates a reminder, run through AppHost against the in-process web
 * service. openAddScreen registers a user and two customers on the service, signs in and opens the
 * screen from the reminders tab. Each test then fills fields through ReminderSetup and taps save.
 * Results are checked in two places: the app's shared Base.reminders list, and the service's
 * stored state read back as JSON.
 */
package project.activity;

import static org.junit.Assert.*;
import static project.activity.ReminderSetup.text;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import model.Reminder;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class AddReminderActivityTest {
    AppHost host = new AppHost();
    /**
     * Service token of the signed-in user and the id of the second customer, Reza. openAddScreen
     * sets both, and the assertions read them.
     */
    String token;
    int reza;

    /** Signs in with two customers and opens the add screen from the reminders tab. */
    AddReminderActivity openAddScreen(String mobile) {
        // The customers are put on the service before sign-in, so they exist by the time the
        // customer picker is used.
        token = AppHost.service.addUser(mobile, "secret1", "کاربر آزمون", "مجموعه");
        ReminderSetup.customer(token, "سارا", "احمدی", "09121112233");
        reza = ReminderSetup.customer(token, "رضا", "کریمی", "09124445566");
        host.signIn(mobile, "secret1");
        host.current.findViewById(R.id.fabAddReminderList).performClick();
        return host.waitFor(AddReminderActivity.class);
    }

    @Test
    public void savedReminderIsAppendedSentAndFilledFromTheReply() throws Exception {
        AddReminderActivity add = openAddScreen("09155030001");
        ((EditText) add.findViewById(R.id.edtTitleReminder)).setText("تحویل سفارش");
        ((EditText) add.findViewById(R.id.edtDecriptionReminder)).setText("دو جعبه");
        // Picking month 5 and minute 30 must show as 2030-05-17 09:30:00, with two-digit fields
        // and zero seconds.
        ReminderSetup.pickTime(host, 2030, 5, 17, 9, 30);
        assertEquals("2030-05-17 09:30:00", text(add, R.id.txtEventTimeReminder));
        ReminderSetup.pickCustomer(host, "کریمی");
        assertEquals("رضا کریمی", text(add, R.id.txtCustomerReminder));
        ((CheckBox) add.findViewById(R.id.chkDoneReminder)).setChecked(true);

        add.findViewById(R.id.fabAddReminder).performClick();
        // The screen closes and the reminder is appended locally at once. Its id and creation time
        // arrive only with the service's reply, which is why the test waits below.
        assertTrue(add.isFinishing());
        assertEquals(1, Base.reminders.size());
        Reminder saved = Base.reminders.get(0);
        host.waitUntil(() -> saved.id > 0 && saved.creationTime != null);
        assertEquals(reza, saved.customerId);
        assertTrue(saved.done);
        // The service's copy must match field by field. The ticked box is stored as isDone 1, and
        // the creation time the app holds is the one the service made.
        JSONObject stored = new JSONObject(AppHost.service.userState("09155030001"))
                .getJSONArray("userReminders").getJSONObject(0);
        assertEquals(saved.id, stored.getInt("reminder_id"));
        assertEquals("تحویل سفارش", stored.getString("title"));
        assertEquals(reza, stored.getInt("customer_id"));
        assertEquals("2030-05-17 09:30:00", stored.getString("eventTime"));
        assertEquals(1, stored.getInt("isDone"));
        assertEquals(stored.getString("creationTime"), saved.creationTime);
    }

    /** Gives the add screen in front this title, a time and a customer, and saves. */
    void save(AddReminderActivity add, String title) {
        ((EditText) add.findViewById(R.id.edtTitleReminder)).setText(title);
        ReminderSetup.pickTime(host, 2030, 5, 17, 9, 30);
        ReminderSetup.pickCustomer(host, "کریمی");
        add.findViewById(R.id.fabAddReminder).performClick();
    }

    @Test
    public void twoSavedBeforeTheRepliesEachGetTheirOwnReply() {
        AddReminderActivity add = openAddScreen("09155030003");
        // Both saves are made while this test holds the service object's monitor, and the second
        // one is on a screen opened directly by intent. The entries must still end up titled first
        // and second, in that order, each with an id.
        synchronized (AppHost.service) {
            save(add, "اول");
            save((AddReminderActivity) host.open(new Intent(AppHost.app(), AddReminderActivity.class)), "دوم");
        }
        Reminder first = Base.reminders.get(0), second = Base.reminders.get(1);
        host.waitUntil(() -> first.id > 0 && second.id > 0);
        assertEquals("اول|دوم", first.title + "|" + second.title);
    }

    @Test
    public void titleThenTimeThenCustomerAreRequired() {
        AddReminderActivity add = openAddScreen("09155030002");
        EditText title = add.findViewById(R.id.edtTitleReminder);
        TextView time = add.findViewById(R.id.txtEventTimeReminder);
        TextView customer = add.findViewById(R.id.txtCustomerReminder);
        // With every field empty, only the title is flagged. Each later tap flags the next missing
        // field in turn, along with a toast.
        add.findViewById(R.id.fabAddReminder).performClick();
        assertNotNull(title.getError());
        assertNull(time.getError());

        title.setText("تحویل سفارش");
        add.findViewById(R.id.fabAddReminder).performClick();
        assertEquals("تاریخ و ساعت خالی می باشد", ShadowToast.getTextOfLatestToast());
        assertNotNull(time.getError());
        assertNull(customer.getError());

        ReminderSetup.pickTime(host, 2030, 5, 17, 9, 30);
        add.findViewById(R.id.fabAddReminder).performClick();
        assertEquals("مشتری خالی می باشد", ShadowToast.getTextOfLatestToast());
        assertNotNull(customer.getError());
        // After three refused saves the screen is still open, nothing was appended locally and the
        // service holds no reminder for this token.
        assertFalse(add.isFinishing());
        assertTrue(Base.reminders.isEmpty());
        assertEquals(0, AppHost.service.reminderCount(token));
    }
}
