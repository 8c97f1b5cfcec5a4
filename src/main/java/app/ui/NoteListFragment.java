/*
 * Fragment that lists Base.notes in a vertical RecyclerView with a search box, an add button and a
 * role check. onCreateView inflates the layout into rootView, wires the button and the search
 * listener, then checks the roles of Base.user. setupList rebuilds the adapter from rootView each
 * time it runs: once in onCreateView and again on every resume.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapter.NoteAdapter;
import app.remote.DialogHolder;
import app.remote.UserRoles;

import ir.milad.cloudy.app.noberinotes.R;

import project.main.Base;

public class NoteListFragment extends AppFragment {

    public View rootView;
    public NoteAdapter adapter;
    public SearchView searchView;

    public final void setupList() {
        // Reads from rootView, so onCreateView must have stored it first.
        searchView = rootView.findViewById(R.id.shvNoteList);
        RecyclerView listView = rootView.findViewById(R.id.lstContent);

        listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), LinearLayoutManager.VERTICAL, false));
        // Each call puts a new adapter in the field; the search listener reads that field when it
        // fires, so it filters the newest adapter.
        listView.setAdapter(adapter = new NoteAdapter(Base.notes));

        adapter.notifyDataSetChanged();
    }

    @Override public void onResume() {
        super.onResume();
        setupList();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = rootView = inflater.inflate(R.layout.activity_note, container, false);

        FloatingActionButton button = view.findViewById(R.id.fab);
        button.setOnClickListener(new AddNoteClickListener());

        setupList();

        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                // NoteFilter is an inner class of NoteAdapter, so each filter is created bound to
                // the current adapter and is also given it as argument; returning false keeps the
                // SearchView's default handling.
                adapter.new NoteFilter(adapter).filter(query);
                return false;
            }
            @Override public boolean onQueryTextChange(String newText) {
                adapter.new NoteFilter(adapter).filter(newText);
                return false;
            }
        };

        searchView.setOnQueryTextListener(listener);

        // Base.user is read directly, so it must be set before this view is created.
        int userId = Base.user.userId;
        String userKey = Base.user.roles;

        UserRoles roles = new UserRoles(userKey);
        // When the role string is not valid, DialogHolder is given the root view to set up.
        if (!roles.isValid()) {
            DialogHolder.setup(view.findViewById(R.id.root));
        }

        return view;
    }

}
