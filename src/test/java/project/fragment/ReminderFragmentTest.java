/*
 * Robolectric tests of the reminder list screen, driven through AppHost. Each test creates a user,
 * a customer and two reminders through the service: one done with a long title, one open. It then
 * signs in and works on the lstReminder view group that signInWithReminders returns. The tests
 * check cut titles and done colours, search, which screen a tap opens, and deletion. Work that may
 * finish later is awaited with host.waitUntil or host.waitFor.
 */
package project.fragment;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.TabSteps;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.activity.DetailReminderActivity;
import project.activity.EditReminderActivity;
import project.activity.ReminderSetup;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class ReminderFragmentTest {
    static final String LONG = "پیگیری سفارش پارچه های رنگی برای فروشگاه مرکزی و شعبه دوم";

    AppHost host = new AppHost();
    /**
     * Set by signInWithReminders; the delete test reads it to ask the service how many reminders
     * remain.
     */
    String token;

    /** Signs in with a done reminder (long title) and an open one, and returns the reminders list. */
    ViewGroup signInWithReminders(String mobile) {
        // Each test passes a different mobile number to addUser on the statically reached service.
        token = AppHost.service.addUser(mobile, "secret1", "کاربر آزمون", "مجموعه");
        int customer = ReminderSetup.customer(token, "سارا", "احمدی", "09121112233");
        ReminderSetup.reminder(token, customer, LONG, "تحویل فردا", "2030-05-17 09:30:00", true);
        ReminderSetup.reminder(token, customer, "تماس با مشتری", "Invoice: پرداخت قسط", "2030-06-01 16:00:00", false);
        host.signIn(mobile, "secret1");
        return host.current.findViewById(R.id.lstReminder);
    }

    static String title(ViewGroup list, int row) {
        // Row is a child index of the list, so in a filtered list it counts only the rows shown.
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtTitleReminder)).getText().toString();
    }

    @Test
    public void listsRemindersWithCutTitlesAndDoneColours() {
        ViewGroup list = signInWithReminders("09155020001");
        assertEquals(2, list.getChildCount());
        // Row 0 is the done reminder, which was added first. Its title is cut to 50 characters
        // plus "...", so LONG needs at least 50 characters or substring throws.
        assertEquals(LONG.substring(0, 50) + "...", title(list, 0));
        assertEquals("تماس با مشتری", title(list, 1));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.chkDoneReminder)).isChecked());
        int done = host.current.getColor(R.color.cloudy_colorLayoutRootTaskDone);
        int open = host.current.getColor(R.color.cloudy_colorLayoutRootTaskNoDone);
        // The cast requires each row's background to be a ColorDrawable; any other drawable fails
        // with ClassCastException.
        assertEquals(done, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertEquals(open, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void searchFiltersOnTitleAndDescription() throws Exception {
        ViewGroup list = signInWithReminders("09155020002");
        TabSteps.filterStep(list, "تماس");
        SearchView search = host.current.findViewById(R.id.shvReminderList);
        // With submit false, filtering must follow the text change alone; the list may update
        // later, so its count is polled.
        search.setQuery("تماس", false);
        host.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("تماس با مشتری", title(list, 0));
        // This word occurs only in the done reminder's description, so a match shows that
        // descriptions are searched.
        search.setQuery("فردا", false);
        host.waitUntil(() -> list.getChildCount() == 1 && title(list, 0).startsWith("پیگیری"));
        search.setQuery("", false);
        host.waitUntil(() -> list.getChildCount() == 2);
    }

    @Test
    public void tapOpensDetailsForDoneAndEditorForOpen() {
        ViewGroup list = signInWithReminders("09155020003");
        list.getChildAt(0).performClick();
        DetailReminderActivity detail = host.waitFor(DetailReminderActivity.class);
        // The detail screen shows the full title, not the 50-character cut used in the list.
        assertEquals(LONG, ((TextView) detail.findViewById(R.id.txtTitleReminder)).getText().toString());
        list.getChildAt(1).performClick();
        EditReminderActivity edit = host.waitFor(EditReminderActivity.class);
        assertEquals("تماس با مشتری", ((EditText) edit.findViewById(R.id.edtTitleReminder)).getText().toString());
    }

    @Test
    public void deleteRemovesTheRowAndTheServiceForgetsIt() {
        ViewGroup list = signInWithReminders("09155020004");
        list.getChildAt(0).findViewById(R.id.imgDeleteReminder).performClick();
        // The row and Base.reminders shrink at once after the click; the service count is polled
        // because it may change later.
        assertEquals(1, list.getChildCount());
        assertEquals("تماس با مشتری", title(list, 0));
        assertEquals(1, Base.reminders.size());
        host.waitUntil(() -> AppHost.service.reminderCount(token) == 1);
    }

    @Test
    public void searchWithCapitalsThenTapAndDeleteActOnThatReminder() {
        ViewGroup list = signInWithReminders("09155020005");
        SearchView search = host.current.findViewById(R.id.shvReminderList);
        // This matches only the open reminder's description, so row 0 of the filtered list is not
        // row 0 of the full list.
        search.setQuery("Invoice", false);
        host.waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        EditReminderActivity edit = host.waitFor(EditReminderActivity.class);
        assertEquals("تماس با مشتری", ((EditText) edit.findViewById(R.id.edtTitleReminder)).getText().toString());
        list.getChildAt(0).findViewById(R.id.imgDeleteReminder).performClick();
        search.setQuery("", false);
        // Only the done reminder is left, so the tap and the delete acted on the filtered row's
        // reminder.
        host.waitUntil(() -> list.getChildCount() == 1 && title(list, 0).startsWith("پیگیری"));
    }
}
