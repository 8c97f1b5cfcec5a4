/*
 * Lists notes in a RecyclerView with a title, a shortened description, a done box, a delete button
 * and a bell icon whose image follows the reminder flags. notes holds the rows shown and
 * originalNotes the full list. The constructor makes them the same object, and NoteFilter swaps
 * notes for a filtered list or back to the full one. Row taps open another screen by the note's
 * index in originalNotes, so that index is the same whatever filter is active. The delete and
 * done-box listeners get the adapter itself, the note and its row position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.remote.StringHelper;

import ir.milad.cloudy.app.noberinotes.R;

import java.util.ArrayList;

import model.Note;
import project.main.Base;

public final class NoteAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * notes drives getItemCount and binding; originalNotes is what the filter searches and what
     * the opened screens' indexes refer to.
     */
    public ArrayList<Note> notes, originalNotes;

    public NoteAdapter(ArrayList<Note> notes) {
        this.notes = notes;
        this.originalNotes = notes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        View viewRoot = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_note, recyclerView, false);
        NoteViewHolder noteViewHolder = new NoteViewHolder(viewRoot);
        return noteViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;

        //mendapatkan object note
        Note note = this.notes.get(position);

        //memotong string agar tidak body note nya tidak terlalu panjang
        String title = note.title;
        // Text that StringHelper.isBlank does not call blank and that is longer than 50 characters
        // is cut: a 60-character title becomes its first 50 characters plus "...", 53 in all,
        // while a 50-character one is left whole.
        if(!StringHelper.isBlank(title))
            if(title.length()> 50)
                title = title.substring(0, 50) + "...";
        String description = note.description;
        if(!StringHelper.isBlank(description))
            if(description.length()> 50)
                description = description.substring(0, 50) + "...";

        noteViewHolder.title.setText(title);
        noteViewHolder.description.setText(description);

        noteViewHolder.doneCheckBox.setChecked(note.done);
        noteViewHolder.doneCheckBox.setEnabled(false);

        // A tap on a done note opens its details and a tap on an open note opens the editor. Both
        // get the note's index in the full list, which they read.
        int index = originalNotes.indexOf(note);
        // Example: with a filter showing only the notes at full-list indexes 3 and 7, row 0 binds
        // the note at index 3, so its listener gets 3, not 0; a note missing from originalNotes
        // would give -1.
        if(note.done){
            int colorDone = Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskDone);
            noteViewHolder.layout.setBackgroundColor(colorDone);
            noteViewHolder.layout.setOnClickListener(new OpenNoteDetailListener(index));
            // A reused row must not keep the bell's listener from an open note.
            noteViewHolder.notificationIcon.setOnClickListener(null);
        }else{
            int colorNotDone = Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskNoDone);
            noteViewHolder.layout.setBackgroundColor(colorNotDone);
            // Open notes get both a row listener and a bell listener, so the bell opens the detail
            // screen while the row opens the editor.
            noteViewHolder.layout.setOnClickListener(new OpenNoteEditListener(index));
            noteViewHolder.notificationIcon.setOnClickListener(new OpenNoteDetailFromListListener(index));
        }

        // The delete and done listeners keep position from this bind, which is the row's place in
        // notes and differs from index once a filter is active.
        noteViewHolder.deleteButton.setOnClickListener(new DeleteNoteListener(NoteAdapter.this, note, position));

        noteViewHolder.doneCheckBox.setOnClickListener(new NoteDoneCheckListener(NoteAdapter.this, note, position, noteViewHolder));

        // Bell image: a reminder that sends notifications gets the active bell, a reminder that
        // doesn't gets the empty bell, and a note that is not a reminder gets the bell-off image.
        ImageView icon;
        if(note.isReminder){
            if(note.isSendNotification){
                icon = noteViewHolder.notificationIcon;
                icon.setImageResource(R.drawable.ic_baseline_notifications_active_24);
            }else{
                icon = noteViewHolder.notificationIcon;
                icon.setImageResource(R.drawable.ic_baseline_notifications_none_24);
            }
        }else{
            icon = noteViewHolder.notificationIcon;
            icon.setImageResource(R.drawable.ic_baseline_notifications_off_24);
        }

        if(note.done)
            noteViewHolder.layout.setBackgroundColor(Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskDone));
        else
            noteViewHolder.layout.setBackgroundColor(Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskNoDone));
    }

    @Override
    public Filter getFilter() {
        //filter ada sekarang di dalam variable notes
        return new NoteFilter(this);
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }


    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView title;
        public TextView description;
        public CheckBox doneCheckBox;
        public ImageView deleteButton;
        public ImageView notificationIcon;
        /**
         * Holds only the done box, added in the constructor.
         */
        public ArrayList<CheckBox> checkBoxes;
        public NoteViewHolder(View view){
            super(view);
            this.checkBoxes = new ArrayList<>();
            this.layout = (LinearLayout) view.findViewById(R.id.layoutRoot);
            this.title = (TextView) view.findViewById(R.id.txtTitleNote);
            this.description = (TextView) view.findViewById(R.id.txtDecriptionNote);
            this.doneCheckBox = (CheckBox) view.findViewById(R.id.chkDone);
            this.deleteButton = (ImageView) view.findViewById(R.id.imgDelete);
            this.notificationIcon = (ImageView) view.findViewById(R.id.imgNotificationNote);
            this.checkBoxes.add(this.doneCheckBox);
        }
    }

    public final class NoteFilter extends Filter {

        private final NoteAdapter adapter;

        public NoteFilter(NoteAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            String filterPattern = charSequence.toString();
            // The shown list is left alone on this worker thread; publishResults swaps it.
            ArrayList<Note> shown;
            /*
            * berdasarkan apa saja kita melakukan filter?
            * 1. title
            * 2. description
            * */
            if(filterPattern.isEmpty()){
                // An empty pattern shows the full list object itself, so notes and originalNotes
                // refer to the same list again.
                shown = this.adapter.originalNotes;
            }else{
                ArrayList<Note> filteredList = new ArrayList<>();
                // Every note in originalNotes needs a non-null title and description here. Fields
                // and pattern are compared in lower case.
                filterPattern = filterPattern.toLowerCase();
                for(Note note: this.adapter.originalNotes){
                    // Example: pattern "Buy" becomes "buy" and keeps a note titled "Buy milk", or
                    // one whose description contains "BUY".
                    if(note.title.toLowerCase().contains(filterPattern) || note.description.toLowerCase().contains(filterPattern)){
                        filteredList.add(note);
                    }
                }
                shown = filteredList;
            }

            FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = shown;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread; notes is replaced before notifyDataSetChanged so every row
            // rebinds from the new list and getItemCount returns its size.
            this.adapter.notes = (ArrayList) filterResults.values;
            this.adapter.notifyDataSetChanged();
        }
    }

}
