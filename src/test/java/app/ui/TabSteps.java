package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.recyclerview.widget.RecyclerView;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import model.Customer;
import model.Note;
import project.activity.AddCustomerActivity;
import project.activity.AddNoteActivity;
import project.activity.MainActivity;
import project.main.Base;

/** Steps a user takes on the customers and notes tabs and their screens (base of their tests). */
public class TabSteps {
    public final AppHost host = new AppHost();
    public MainActivity main;

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Object screen, int id) {
        return (T) (screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id));
    }

    public static String text(Object screen, int id) { return ((TextView) find(screen, id)).getText().toString(); }

    public static void type(Object screen, int id, String text) { ((TextView) find(screen, id)).setText(text); }

    public static void click(Object screen, int id) { find(screen, id).performClick(); }

    public static List<View> rows(Object screen, int listId) {
        ViewGroup list = find(screen, listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** A started sub-screen closed: the main screen resumes and is in front again. */
    public void back() {
        host.waitUntil(() -> host.current.isFinishing());
        new Instrumentation().callActivityOnResume(main);
        host.current = main;
    }

    /** Clicks, then waits until the web requests the click started have been answered and handled. */
    public void clickAndWait(Object screen, int id) {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(screen, id);
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        started.removeIf(thread -> !thread.getName().startsWith("Thread-"));
        host.waitUntil(() -> started.stream().noneMatch(Thread::isAlive));
    }

    /** The filter's worker step, run here, must leave the shown rows to its publishing on the main thread. */
    public static void filterStep(View list, String query) throws Exception {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        int shown = adapter.getItemCount();
        Filter filter = ((Filterable) adapter).getFilter();
        filter.getClass().getMethod("performFiltering", CharSequence.class).invoke(filter, query);
        if (adapter.getItemCount() != shown) throw new AssertionError("rows swapped off the main thread");
    }

    public void tab(int item) {
        main.bottomNav.setSelectedItemId(item);
        host.waitUntil(() -> true);
    }

    /** Picks 2030-05-04 09:30 in the date dialog that is open, then in the time dialog. */
    public void pickTime() {
        host.pickDateTime(2030, 5, 4, 9, 30);
    }

    /** Adds a customer on the add screen and waits for the service's reply (unless the test holds the service). */
    public Customer addCustomer(String first, String last, String mobile) {
        tab(R.id.item_customers);
        click(main, R.id.fabAddCustomer);
        Activity add = host.waitFor(AddCustomerActivity.class);
        type(add, R.id.edtAddCustomerFirstname, first);
        type(add, R.id.edtAddCustomerLastname, last);
        type(add, R.id.edtAddCustomerMobile, mobile);
        click(add, R.id.fabAddCustomer);
        Customer customer = Base.customers.get(Base.customers.size() - 1);
        if (!Thread.holdsLock(AppHost.service)) host.waitUntil(() -> customer.id != 0);
        back();
        return customer;
    }

    /** Adds a note on the add screen (a reminder at the picked time) and waits for the service's reply, as above. */
    public Note addNote(String title, String description, boolean done, boolean reminder) {
        tab(R.id.item_notes);
        click(main, R.id.fab);
        Activity add = host.waitFor(AddNoteActivity.class);
        type(add, R.id.edtTitleNote, title);
        type(add, R.id.edtDecriptionNote, description);
        ((CheckBox) find(add, R.id.chkDone)).setChecked(done);
        ((CheckBox) find(add, R.id.chkIsReminder)).setChecked(reminder);
        if (reminder) {
            click(add, R.id.btnEventTimeNote);
            pickTime();
        }
        click(add, R.id.fabAddTask);
        Note note = Base.notes.get(Base.notes.size() - 1);
        if (!Thread.holdsLock(AppHost.service)) host.waitUntil(() -> note.id != 0);
        back();
        return note;
    }

    /** Signs a new user in, a member (paid membership) when member is set; returns the user's token. */
    public String signIn(String mobile, boolean member) {
        AppHost.service.addUser(mobile, "secret1", "کاربر آزمون", "مجموعه");
        if (member) webservice.WebService.markInvoicePaid(AppHost.service.invoiceHashes(mobile, false).get(0));
        host.signIn(mobile, "secret1");
        main = (MainActivity) host.current;
        return AppHost.service.tokenOf(mobile);
    }
}
