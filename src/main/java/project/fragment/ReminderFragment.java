/*
 * Shows the reminders tab: a list bound to the shared Base.reminders, a search box that filters
 * it, and a button that opens the add-reminder screen. onCreateView inflates the layout and builds
 * the list, and onResume builds it again, so reminders changed on other screens show when the tab
 * returns. The search listener reads the adapter field on each query, so it always filters
 * whichever adapter setupList made last.
 */
package project.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapter.ReminderAdapter;
import app.remote.ActivityLauncher;
import app.remote.DialogHolder;
import app.remote.UserRoles;
import app.ui.AppFragment;

import ir.milad.cloudy.app.noberinotes.R;

import project.activity.AddReminderActivity;
import project.main.Base;

/**
 * The reminders tab: Base.reminders with a search over title and description, and a button that
 * adds a reminder.
 */
public class ReminderFragment extends AppFragment {

    public View rootView;
    public ReminderAdapter adapter;
    public SearchView searchView;

    /** A new adapter on every call, so reminders added on another screen show up. */
    public final void setupList() {
        searchView = rootView.findViewById(R.id.shvReminderList);
        RecyclerView listView = rootView.findViewById(R.id.lstReminder);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter = new ReminderAdapter(Base.reminders));
        adapter.notifyDataSetChanged();
    }

    @Override public void onResume() {
        super.onResume();
        // On first display Android calls this after onCreateView, so the list is built twice in a
        // row.
        setupList();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = rootView = inflater.inflate(R.layout.activity_reminder, container, false);

        FloatingActionButton button = view.findViewById(R.id.fabAddReminderList);
        button.setOnClickListener(v -> ActivityLauncher.launch(AddReminderActivity.class,
                Intent.FLAG_ACTIVITY_NEW_TASK, false, null, null));

        // Must run before the listener is set, because setupList is what assigns searchView, and
        // the field is null until then.
        setupList();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                // A fresh ReminderFilter, an inner class of the adapter, is made for each query;
                // returning false leaves the SearchView's default handling in place.
                adapter.new ReminderFilter(adapter).filter(query);
                return false;
            }
            @Override public boolean onQueryTextChange(String newText) {
                adapter.new ReminderFilter(adapter).filter(newText);
                return false;
            }
        });

        // Base.user is null until sign-in, so this screen needs a signed-in user; when its role
        // string fails UserRoles.isValid, DialogHolder.setup is given the layout's root view.
        if (!new UserRoles(Base.user.roles).isValid()) {
            DialogHolder.setup(view.findViewById(R.id.root));
        }
        return view;
    }
}
