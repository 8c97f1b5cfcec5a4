/*
 * Tests the read-only reminder detail screen, reached by tapping a reminder stored as done.
 * Reminders and customers are set up on the service before sign-in. Each row is then opened with
 * open, and the detail screen's text views are read.
 */
package project.activity;

import static org.junit.Assert.*;
import static project.activity.ReminderSetup.text;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class DetailReminderActivityTest {
    AppHost host = new AppHost();
    /**
     * The main screen's reminders list, set after sign-in and used by open.
     */
    ViewGroup list;

    /** Taps the done row and returns the detail screen that it opens. */
    DetailReminderActivity open(int row) {
        // The test waits for a detail screen other than the one current before the tap, so a later
        // call does not return the screen left over from an earlier one.
        Activity before = host.current;
        list.getChildAt(row).performClick();
        host.waitUntil(() -> host.current != before && host.current instanceof DetailReminderActivity);
        return (DetailReminderActivity) host.current;
    }

    @Test
    public void showsTheReminderWithItsCustomer() {
        String token = AppHost.service.addUser("09155050001", "secret1", "کاربر آزمون", "مجموعه");
        int sara = ReminderSetup.customer(token, "سارا", "احمدی", "09121112233");
        ReminderSetup.reminder(token, sara, "تحویل سفارش", "دو جعبه", "2030-05-17 09:30:00", true);
        host.signIn("09155050001", "secret1");
        list = host.current.findViewById(R.id.lstReminder);

        DetailReminderActivity detail = open(0);
        assertEquals("تحویل سفارش", text(detail, R.id.txtTitleReminder));
        assertEquals("دو جعبه", text(detail, R.id.txtDescriptionReminder));
        assertEquals("سارا احمدی", text(detail, R.id.txtCustomerFullname));
        assertEquals("09121112233", text(detail, R.id.txtCustomerMobile));
        // The stored time 2030-05-17 09:30:00 shows as 2030/05/17 09:30. That is the first 16
        // characters with dashes turned into slashes, the same rule the next line applies to the
        // creation time.
        assertEquals("2030/05/17 09:30", text(detail, R.id.txtEventTimeNobat));
        String created = Base.reminders.get(0).creationTime;
        assertEquals(created.substring(0, 16).replace('-', '/'), text(detail, R.id.txtCreationTimeNobat));
        assertEquals("'سارا احمدی' در زمان '2030/05/17 09:30' نوبت دارد ", text(detail, R.id.txtMessage));
    }

    @Test
    public void fallbacksWithoutACustomer() {
        String token = AppHost.service.addUser("09155050002", "secret1", "کاربر آزمون", "مجموعه");
        int mina = ReminderSetup.customer(token, "مینا", "", "");
        // There are three customer cases: id 0, id 999 which no customer has, and a customer with
        // an empty last name and mobile. Rows 0 to 2 are expected in this order.
        ReminderSetup.reminder(token, 0, "بدون مشتری", "", "2030-05-17 09:30:00", true);
        ReminderSetup.reminder(token, 999, "مشتری حذف شده", "", "2030-05-18 10:00:00", true);
        ReminderSetup.reminder(token, mina, "نام ناقص", "", "2030-05-19 11:00:00", true);
        host.signIn("09155050002", "secret1");
        list = host.current.findViewById(R.id.lstReminder);

        DetailReminderActivity none = open(0);
        assertEquals("نام کامل خالی", text(none, R.id.txtCustomerFullname));
        assertEquals("شماره خالی", text(none, R.id.txtCustomerMobile));
        assertEquals("توضیحات خالی", text(none, R.id.txtDescriptionReminder));
        // With no customer, the message uses the first-name and last-name fallbacks in place of
        // the names.
        assertEquals("'نام خالی نام خانوادگی خالی' در زمان '2030/05/17 09:30' نوبت دارد ", text(none, R.id.txtMessage));

        DetailReminderActivity missing = open(1);
        assertEquals("نام کامل خالی", text(missing, R.id.txtCustomerFullname));

        DetailReminderActivity partial = open(2);
        assertEquals("مینا نام خانوادگی خالی", text(partial, R.id.txtCustomerFullname));
        assertEquals("شماره خالی", text(partial, R.id.txtCustomerMobile));
    }
}
