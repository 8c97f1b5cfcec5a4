/*
 * Tests the reminder editing screen. openEditor stores two open reminders for Sara on the service,
 * signs in and taps the second row, so every test edits Base.reminders index 1 while index 0
 * serves as a control. The tests set the isSendNotification flag to true and wait for the
 * service's reply to reset it. That tells both when the reply was applied and to which entry.
 */
package project.activity;

import static org.junit.Assert.*;
import static project.activity.ReminderSetup.text;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.ViewGroup;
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
public class EditReminderActivityTest {
    AppHost host = new AppHost();
    int reza;
    /**
     * The main screen's reminders list, kept so that rows can be tapped again after returning from
     * the editor.
     */
    ViewGroup list;

    /** Signs in with two open reminders for Sara and taps the second row. */
    EditReminderActivity openEditor(String mobile) {
        String token = AppHost.service.addUser(mobile, "secret1", "کاربر آزمون", "مجموعه");
        int sara = ReminderSetup.customer(token, "سارا", "احمدی", "09121112233");
        reza = ReminderSetup.customer(token, "رضا", "کریمی", "09124445566");
        ReminderSetup.reminder(token, sara, "تماس اول", "", "2030-01-01 08:00:00", false);
        ReminderSetup.reminder(token, sara, "تماس با مشتری", "پرداخت قسط", "2030-06-01 16:00:00", false);
        host.signIn(mobile, "secret1");
        list = host.current.findViewById(R.id.lstReminder);
        // Row 1 is the later reminder, 2030-06-01 16:00, with a description; row 0 has no
        // description.
        list.getChildAt(1).performClick();
        return host.waitFor(EditReminderActivity.class);
    }

    @Test
    public void showsTheReminderAndItsCustomer() {
        EditReminderActivity edit = openEditor("09155040001");
        assertEquals("تماس با مشتری", text(edit, R.id.edtTitleReminder));
        assertEquals("پرداخت قسط", text(edit, R.id.edtDecriptionReminder));
        // The editor shows the time with slashes and without seconds. Saved times keep dashes and
        // seconds, as a later test checks.
        assertEquals("2030/06/01 16:00", text(edit, R.id.txtEventTimeReminder));
        assertEquals("سارا احمدی", text(edit, R.id.txtCustomerReminder));
        assertFalse(((CheckBox) edit.findViewById(R.id.chkDoneReminder)).isChecked());
    }

    @Test
    public void saveWithoutPickedTimeIsRefused() {
        EditReminderActivity edit = openEditor("09155040002");
        ((EditText) edit.findViewById(R.id.edtTitleReminder)).setText("عنوان تازه");
        // The reminder's existing time is on screen, yet saving without picking a time again is
        // refused, and the local entry keeps its old title.
        edit.findViewById(R.id.fabSaveReminder).performClick();
        assertEquals("تاریخ و ساعت خالی می باشد", ShadowToast.getTextOfLatestToast());
        assertNotNull(((TextView) edit.findViewById(R.id.txtEventTimeReminder)).getError());
        assertFalse(edit.isFinishing());
        assertEquals("تماس با مشتری", Base.reminders.get(1).title);
    }

    @Test
    public void changeIsSentAndTheReplyUpdatesTheEntry() throws Exception {
        EditReminderActivity edit = openEditor("09155040003");
        // Only the service's reply resets this flag; it tells which entry the reply went to.
        for (Reminder r : Base.reminders) r.isSendNotification = true;
        ((EditText) edit.findViewById(R.id.edtTitleReminder)).setText("عنوان تازه");
        ReminderSetup.pickTime(host, 2030, 7, 2, 11, 15);
        ReminderSetup.pickCustomer(host, "رضا");
        assertEquals("رضا کریمی", text(edit, R.id.txtCustomerReminder));
        edit.findViewById(R.id.fabSaveReminder).performClick();
        assertTrue(edit.isFinishing());

        Reminder entry = Base.reminders.get(1);
        // The test waits for the reply to reach index 1. Index 0's flag staying true shows the
        // reply was not applied there.
        host.waitUntil(() -> !entry.isSendNotification);
        assertEquals("عنوان تازه", entry.title);
        assertEquals("2030-07-02 11:15:00", entry.eventTime);
        assertEquals(reza, entry.customerId);
        assertTrue(Base.reminders.get(0).isSendNotification);
        JSONObject stored = new JSONObject(AppHost.service.userState("09155040003"))
                .getJSONArray("userReminders").getJSONObject(1);
        assertEquals("عنوان تازه", stored.getString("title"));
        assertEquals(reza, stored.getInt("customer_id"));
    }

    @Test
    public void tickingOnlyTheDoneBoxIsSavedAndTheRowThenOpensDetails() {
        EditReminderActivity edit = openEditor("09155040004");
        Reminder entry = Base.reminders.get(1);
        entry.isSendNotification = true;
        ((CheckBox) edit.findViewById(R.id.chkDoneReminder)).setChecked(true);
        // The same time is picked again, because the editor refuses a save without a picked time.
        ReminderSetup.pickTime(host, 2030, 6, 1, 16, 0);
        edit.findViewById(R.id.fabSaveReminder).performClick();
        host.waitUntil(() -> !entry.isSendNotification);
        assertTrue(entry.done);
        // The list's context is the main screen, which is resumed by hand before the tap. A done
        // row is then expected to open the detail screen instead of the editor.
        new Instrumentation().callActivityOnResume((Activity) list.getContext());
        list.getChildAt(1).performClick();
        host.waitFor(DetailReminderActivity.class);
    }

    @Test
    public void replyAfterAnEarlierRowIsDeletedGoesToTheEditedEntry() {
        EditReminderActivity edit = openEditor("09155040005");
        Reminder entry = Base.reminders.get(1);
        entry.isSendNotification = true; // only the service's reply resets it
        // The save and a delete of row 0 both happen while the test holds the service object's
        // monitor. After the delete the edited entry is no longer at index 1, yet the reply must
        // still give it the new title.
        synchronized (AppHost.service) {
            ((EditText) edit.findViewById(R.id.edtTitleReminder)).setText("عنوان تازه");
            ReminderSetup.pickTime(host, 2030, 6, 1, 16, 0);
            edit.findViewById(R.id.fabSaveReminder).performClick();
            new Instrumentation().callActivityOnResume((Activity) list.getContext());
            list.getChildAt(0).findViewById(R.id.imgDeleteReminder).performClick();
        }
        host.waitUntil(() -> !entry.isSendNotification);
        assertEquals("عنوان تازه", entry.title);
    }
}
