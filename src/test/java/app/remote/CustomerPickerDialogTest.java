/*
 * Drives the customer picker through the app's screens under Robolectric. Each test signs in with
 * its own mobile number, adds two customers and then opens the picker: from the add-reminder
 * screen it is an AlertDialog, and with cancelable set it is a BottomSheetDialog. Searching
 * narrows the rows, and clicking a row closes the dialog and hands back the same Customer object.
 */
package app.remote;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.TabSteps;
import ir.milad.cloudy.app.noberinotes.R;
import model.Customer;
import project.activity.AddReminderActivity;

@RunWith(RobolectricTestRunner.class)
public class CustomerPickerDialogTest extends TabSteps {
    Customer ali, sara;

    void signInWithCustomers(String mobile) {
        signIn(mobile, false);
        ali = addCustomer("Ali", "Rezaei", "09121111111");
        sara = addCustomer("Sara", "Ahmadi", "09122222222");
    }

    String row(Dialog dialog, int i) {
        return text(rows(dialog, R.id.lstCustomer).get(i), R.id.txtFullnameCustomer);
    }

    void search(Dialog dialog, String query, int rows) {
        ((SearchView) find(dialog, R.id.shvCustomerList)).setQuery(query, false);
        // The test does not assume filtering is done when setQuery returns; it polls until the row
        // count matches.
        host.waitUntil(() -> rows(dialog, R.id.lstCustomer).size() == rows);
    }

    @Test
    public void reminderScreenPicksCustomerFromAlertDialog() throws Exception {
        signInWithCustomers("09136060021");
        tab(R.id.item_reminders);
        click(main, R.id.fabAddReminderList);
        AddReminderActivity add = host.waitFor(AddReminderActivity.class);
        click(add, R.id.btnCustomerReminder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // Rows come in the order the customers were added.
        assertEquals("Ali Rezaei|Sara Ahmadi", row(dialog, 0) + "|" + row(dialog, 1));
        assertEquals("09122222222", text(rows(dialog, R.id.lstCustomer).get(1), R.id.txtMobileCustomer));
        filterStep(find(dialog, R.id.lstCustomer), "Ahm");
        search(dialog, "Ahm", 1);
        assertEquals("Sara Ahmadi", row(dialog, 0));
        click(rows(dialog, R.id.lstCustomer).get(0), R.id.layoutRootCustomer);
        assertFalse(dialog.isShowing());
        // assertSame shows that the screen keeps the very object addCustomer returned, not a copy
        // of it.
        assertSame(sara, add.customer);
        assertEquals("Sara Ahmadi", text(add, R.id.txtCustomerReminder));
    }

    @Test
    public void cancelablePickerIsBottomSheetAndReturnsChosenCustomer() {
        signInWithCustomers("09136060022");
        Customer[] chosen = new Customer[1];
        CustomerPickerDialog picker = new CustomerPickerDialog(main);
        picker.cancelable = true;
        picker.customerSelectionListener = customer -> chosen[0] = customer;
        picker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSheetDialog && dialog.isShowing());
        // "2222" matches only digits of the second customer's mobile number, so search also covers
        // mobile numbers.
        search(dialog, "2222", 1);
        click(rows(dialog, R.id.lstCustomer).get(0), R.id.imgDeleteCustomer);
        // With an empty query only one row is left, which shows the delete icon removed the second
        // customer.
        search(dialog, "", 1);
        // A lower-case query matches the first customer's capitalised last name, so matching
        // ignores case.
        search(dialog, "rez", 1);
        assertEquals("Ali Rezaei", row(dialog, 0));
        click(rows(dialog, R.id.lstCustomer).get(0), R.id.layoutRootCustomer);
        assertFalse(dialog.isShowing());
        assertSame(ali, chosen[0]);
    }
}
