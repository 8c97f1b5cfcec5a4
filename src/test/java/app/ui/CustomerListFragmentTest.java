/*
 * Robolectric tests of the customers tab, built on TabSteps. Each test signs a fresh user in to
 * the shared web service and adds customers through the add screen. It then checks the list rows,
 * search by name or mobile, deletion in the list and on the service, two adds made before either
 * reply, and the limit of five customers without membership. Each test uses its own mobile number,
 * so users on the one service never collide.
 */
package app.ui;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import model.Customer;
import project.activity.AddCustomerActivity;
import project.activity.EditCustomerActivity;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class CustomerListFragmentTest extends TabSteps {

    /**
     * Reads each list row as full name and mobile joined by a space, in on-screen order; every
     * expected value below is written in this form.
     */
    List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (View row : rows(main, R.id.lstCustomer))
            shown.add(text(row, R.id.txtFullnameCustomer) + " " + text(row, R.id.txtMobileCustomer));
        return shown;
    }

    /**
     * Sets the query without submitting it, then runs the main thread until the rows match
     * exactly, because the filtered rows are published later on the main thread.
     */
    void search(String query, String... expected) {
        ((SearchView) find(main, R.id.shvCustomerList)).setQuery(query, false);
        host.waitUntil(() -> shown().equals(List.of(expected)));
    }

    @Test
    public void listsCustomersAndSearchesNamesAndMobile() throws Exception {
        signIn("09136060001", false);
        addCustomer("Ali", "Rezaei", "09121111111");
        addCustomer("Sara", "Ahmadi", "09122222222");
        addCustomer("Reza", "Karimi", "09123333333");
        tab(R.id.item_customers);
        List<String> all = List.of("Ali Rezaei 09121111111", "Sara Ahmadi 09122222222", "Reza Karimi 09123333333");
        assertEquals(all, shown());
        // Runs the filter's worker step directly and fails if the adapter's row count changed
        // before publishing.
        filterStep(find(main, R.id.lstCustomer), "REZ");
        // The query matches the first customer by last name and the third by first name, ignoring
        // case, so two rows remain in the order they were added.
        search("REZ", all.get(0), all.get(2));
        search("ahm", all.get(1));
        // A digit query matches only the mobile ending in 3333.
        search("3333", all.get(2));
        // An empty query brings back all three rows in their original order.
        search("", all.toArray(new String[0]));
    }

    @Test
    public void deleteRemovesRowAndServiceForgetsCustomer() {
        String token = signIn("09136060002", false);
        addCustomer("Ali", "Rezaei", "09121111111");
        addCustomer("Sara", "Ahmadi", "09122222222");
        tab(R.id.item_customers);
        assertEquals(2, AppHost.service.customerCount(token));
        // Deleting row 0 updates the list and Base.customers at once. The service count is polled
        // instead of asserted, because that delete is answered in the background.
        click(rows(main, R.id.lstCustomer).get(0), R.id.imgDeleteCustomer);
        assertEquals(List.of("Sara Ahmadi 09122222222"), shown());
        assertEquals(1, Base.customers.size());
        host.waitUntil(() -> AppHost.service.customerCount(token) == 1);
    }

    @Test
    public void afterSearchTapAndDeleteActOnThatCustomer() {
        signIn("09136060003", false);
        addCustomer("Ali", "Rezaei", "09121111111");
        addCustomer("Sara", "Ahmadi", "09122222222");
        tab(R.id.item_customers);
        search("sara", "Sara Ahmadi 09122222222");
        // The filtered list shows only the second customer at position 0, so the tap and the
        // delete that follow must act on that customer, not on the first customer in the full
        // list.
        click(rows(main, R.id.lstCustomer).get(0), R.id.layoutRootCustomer);
        assertEquals("Sara", text(host.waitFor(EditCustomerActivity.class), R.id.edtEditCustomerFirstname));
        click(rows(main, R.id.lstCustomer).get(0), R.id.imgDeleteCustomer);
        // With the searched customer deleted, clearing the search leaves only the first customer.
        search("", "Ali Rezaei 09121111111");
    }

    @Test
    public void twoAddsBeforeTheRepliesEachGetTheirOwnReply() {
        signIn("09136060006", false);
        Customer ali, sara;
        // While the test holds the service's lock, addCustomer skips waiting for the id, so the
        // second add starts before the first has been answered.
        synchronized (AppHost.service) {
            ali = addCustomer("Ali", "Rezaei", "09121111111");
            sara = addCustomer("Sara", "Ahmadi", "09122222222");
        }
        // After the lock is released, each customer must receive its own id and keep its own first
        // name, so the replies were not swapped.
        host.waitUntil(() -> ali.id != 0 && sara.id != 0);
        assertEquals("Ali|Sara", ali.firstName + "|" + sara.firstName);
    }

    /**
     * Five adds fill the quota for a user without membership; the sixth tap on the add button is
     * what both limit tests examine. waitUntil(() -> true) runs the main thread once and opens any
     * screen that tap started.
     */
    void fiveCustomersThenAdd() {
        for (int i = 1; i <= 5; i++) addCustomer("C" + i, "L" + i, "0912000000" + i);
        tab(R.id.item_customers);
        click(main, R.id.fabAddCustomer);
        host.waitUntil(() -> true);
    }

    @Test
    public void withoutMembershipFiveCustomersOnlyToast() {
        signIn("09136060004", false);
        fiveCustomersThenAdd();
        // Without membership the tap must leave the main screen in front, show only the limit
        // toast, and keep the list at five customers.
        assertSame(main, host.current);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("چنانچه می خواهید محدودیت حساب شما"));
        assertEquals(5, Base.customers.size());
    }

    @Test
    public void memberAddsMoreThanFive() {
        signIn("09136060005", true);
        // Paying the invoice before sign-in makes the app mark the user as subscribed, so the
        // sixth tap opens the add screen.
        assertTrue(Base.subscribed);
        fiveCustomersThenAdd();
        host.waitFor(AddCustomerActivity.class);
    }
}
