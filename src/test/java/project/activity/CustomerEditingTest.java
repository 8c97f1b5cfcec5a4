/*
 * Tests adding and editing customers through the customers tab, using sign-in, tap and typing
 * steps inherited from TabSteps. The add and edit screens both go through the same validation walk
 * in checksInOrder. Afterwards the saved customer is checked in Base.customers, in the service's
 * count or stored JSON, and on the in-memory Customer object itself. The last test makes an edit's
 * reply arrive after an earlier row was deleted.
 */
package project.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.TabSteps;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import model.Customer;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class CustomerEditingTest extends TabSteps {

    /**
     * Returns a field's error as a String, or null when none is set, so assertEquals and
     * assertNull can compare it directly.
     */
    String error(Activity screen, int id) {
        CharSequence error = ((EditText) find(screen, id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Joins first name, last name and mobile with single spaces, for example "علی رضایی
     * 09129999999".
     */
    String customer(Customer c) {
        return c.firstName + " " + c.lastName + " " + c.mobile;
    }

    /** Blank first name, last name, mobile, then a malformed mobile: each flagged alone, in turn. */
    void checksInOrder(Activity screen, int first, int last, int mobile, int save) {
        type(screen, first, "");
        type(screen, last, "");
        type(screen, mobile, "");
        click(screen, save);
        assertEquals("نام مشتری خالی می باشد", error(screen, first));
        assertNull(error(screen, last));
        type(screen, first, "علی");
        click(screen, save);
        assertEquals("نام خانوادگی مشتری خالی می باشد", error(screen, last));
        assertNull(error(screen, mobile));
        type(screen, last, "رضایی");
        click(screen, save);
        assertEquals("شماره تلفن همراه مشتری خالی می باشد", error(screen, mobile));
        // A seven-digit number is not blank, so the check moves on to its format and rejects it.
        // The screen must stay open.
        type(screen, mobile, "0912123");
        click(screen, save);
        assertEquals("شماره تلفن همراه وارد شده صحیح نمی باشد", error(screen, mobile));
        assertFalse(screen.isFinishing());
        // Eleven digits starting with 09 are accepted, and the save closes the screen.
        type(screen, mobile, "09129999999");
        clickAndWait(screen, save);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addScreenChecksFieldsAndSavesCustomer() {
        String token = signIn("09136060011", false);
        tab(R.id.item_customers);
        click(main, R.id.fabAddCustomer);
        AddCustomerActivity add = host.waitFor(AddCustomerActivity.class);
        checksInOrder(add, R.id.edtAddCustomerFirstname, R.id.edtAddCustomerLastname, R.id.edtAddCustomerMobile, R.id.fabAddCustomer);
        assertEquals(1, Base.customers.size());
        Customer saved = Base.customers.get(0);
        // The id and contactId are filled in from the service's reply, so the test waits for them
        // instead of reading them right after the screen closes.
        host.waitUntil(() -> saved.id != 0);
        assertNotEquals(0, saved.contactId);
        assertEquals("علی رضایی 09129999999", customer(saved));
        assertEquals(1, AppHost.service.customerCount(token));
    }

    @Test
    public void editScreenClosesUnchangedChecksFieldsAndSendsChange() throws Exception {
        String mobile = "09136060012";
        signIn(mobile, false);
        Customer ali = addCustomer("Ali", "Rezaei", "09121111111");
        addCustomer("Sara", "Ahmadi", "09122222222");
        tab(R.id.item_customers);
        // Row 1 is Sara, the second customer added; tapping its root layout opens the editor with
        // her fields.
        click(rows(main, R.id.lstCustomer).get(1), R.id.layoutRootCustomer);
        EditCustomerActivity edit = host.waitFor(EditCustomerActivity.class);
        assertEquals("Sara Ahmadi 09122222222", text(edit, R.id.edtEditCustomerFirstname) + " "
                + text(edit, R.id.edtEditCustomerLastname) + " " + text(edit, R.id.edtEditCustomerMobile));
        // Saving with nothing changed still closes the screen, and shows a no-changes toast.
        click(edit, R.id.fabEditCustomer);
        assertTrue(edit.isFinishing());
        assertEquals("هیچ تغییراتی وجود نداشت!", ShadowToast.getTextOfLatestToast());

        back();
        click(rows(main, R.id.lstCustomer).get(0), R.id.layoutRootCustomer);
        edit = host.waitFor(EditCustomerActivity.class);
        // Row 0 is Ali. After the shared walk, the test checks his stored copy on the service, his
        // local object updated in place, and the untouched Sara entry.
        checksInOrder(edit, R.id.edtEditCustomerFirstname, R.id.edtEditCustomerLastname, R.id.edtEditCustomerMobile, R.id.fabEditCustomer);
        JSONObject stored = new JSONObject(AppHost.service.userState(mobile)).getJSONArray("userCustomers").getJSONObject(0);
        assertEquals("علی رضایی 09129999999", stored.getString("customer_firstname") + " "
                + stored.getString("customer_lastname") + " " + stored.getString("contact_mobile"));
        assertEquals("علی رضایی 09129999999", customer(ali));
        assertEquals("Sara Ahmadi 09122222222", customer(Base.customers.get(1)));
    }

    @Test
    public void editReplyAfterAnEarlierRowIsDeletedGoesToTheEditedCustomer() {
        signIn("09136060013", false);
        addCustomer("Ali", "Rezaei", "09121111111");
        Customer sara = addCustomer("Sara", "Ahmadi", "09122222222");
        Customer reza = addCustomer("Reza", "Karimi", "09123333333");
        sara.contactId = 0; // only the edit's reply sets it again
        // Sara (row 1) is edited and Ali (row 0) deleted while the test holds the service object's
        // monitor. After the delete Sara sits at index 0 and Reza at index 1, so a reply applied
        // by the old index would land on Reza. The assertion requires Sara to become Sarah and
        // Reza to keep his name.
        synchronized (AppHost.service) {
            click(rows(main, R.id.lstCustomer).get(1), R.id.layoutRootCustomer);
            EditCustomerActivity edit = host.waitFor(EditCustomerActivity.class);
            type(edit, R.id.edtEditCustomerFirstname, "Sarah");
            click(edit, R.id.fabEditCustomer);
            back();
            click(rows(main, R.id.lstCustomer).get(0), R.id.imgDeleteCustomer);
        }
        host.waitUntil(() -> sara.contactId != 0);
        assertEquals("Sarah|Reza", sara.firstName + "|" + reza.firstName);
    }
}
