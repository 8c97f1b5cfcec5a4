/*
 * Lists reminders in a RecyclerView. Each row shows the title and description shortened to 50
 * characters, a disabled done box, a bell icon for the notification flag and a delete button.
 * reminders is what the rows show and originalReminders the full list; both start as the same
 * object, and ReminderFilter swaps reminders for a filtered list or back. Row taps open the detail
 * screen for done reminders and the edit screen for others, passing the reminder's index in
 * originalReminders. Deletion goes through ReminderDeleteListener, which edits both lists and
 * notifies the adapter.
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

import model.Reminder;
import project.main.Base;

public final class ReminderAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * reminders backs getItemCount and binding; originalReminders is searched by the filter and
     * indexed by the screens a row tap opens.
     */
    public ArrayList<Reminder> reminders, originalReminders;

    public ReminderAdapter(ArrayList<Reminder> reminders) {
        this.reminders = reminders;
        this.originalReminders = reminders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // The row is inflated with the RecyclerView as parent but not attached, leaving attachment
        // to RecyclerView.
        View viewRoot = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.adapter_reminder, recyclerView, false);
        ReminderViewHolder reminderViewHolder = new ReminderViewHolder(viewRoot);
        return reminderViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) holder;

        //mendapatkan object reminder
        Reminder reminder = this.reminders.get(position);

        //memotong string agar tidak body note nya tidak terlalu panjang
        String title = reminder.title;
        // A non-blank text over 50 characters keeps its first 50 characters plus "...", so 51
        // characters give 53; up to 50 nothing changes.
        if(!StringHelper.isBlank(title))
            if(title.length()> 50)
                title = title.substring(0, 50) + "...";
        String description = reminder.description;
        if(!StringHelper.isBlank(description))
            if(description.length()> 50)
                description = description.substring(0, 50) + "...";

        reminderViewHolder.title.setText(title);
        reminderViewHolder.description.setText(description);

        // Only displays reminder.done: the box is disabled and, unlike the other controls, gets no
        // listener here.
        reminderViewHolder.doneCheckBox.setChecked(reminder.done);
        reminderViewHolder.doneCheckBox.setEnabled(false);

        //proses hapus
        reminderViewHolder.deleteButton.setOnClickListener(new ReminderDeleteListener(ReminderAdapter.this, reminder, position));

        //icon notif
        if(reminder.isSendNotification){
            // Unlike note rows, only isSendNotification decides the bell: active when set, empty
            // otherwise, with no bell-off image.
            reminderViewHolder.notificationIcon.setImageResource(R.drawable.ic_baseline_notifications_active_24);
        }else{
            reminderViewHolder.notificationIcon.setImageResource(R.drawable.ic_baseline_notifications_none_24);
        }

        //click listener: the screens get the reminder's index in the full list, which they read
        if(reminder.done){
            int colorDone = Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskDone);
            reminderViewHolder.layout.setBackgroundColor(colorDone);
            // indexOf gives the reminder's place in the full list, not its row position: with a
            // filter showing full-list items 2 and 5, row 1 passes 5; a reminder missing from
            // originalReminders would pass -1.
            reminderViewHolder.layout.setOnClickListener(new ReminderDetailListener(originalReminders.indexOf(reminder)));
        }else{
            int colorNotDone = Base.context.getResources().getColor(R.color.cloudy_colorLayoutRootTaskNoDone);
            reminderViewHolder.layout.setBackgroundColor(colorNotDone);
            // Reminders that are not done open the editor with the same full-list index.
            reminderViewHolder.layout.setOnClickListener(new ReminderEditListener(originalReminders.indexOf(reminder)));
        }
    }

    @Override
    public Filter getFilter() {
        //filter ada sekarang di dalam variable reminders
        return new ReminderFilter(this);
    }

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }


    public static final class ReminderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public TextView title;
        public TextView description;
        public CheckBox doneCheckBox;
        public ImageView deleteButton;
        public ImageView notificationIcon;
        public ArrayList<CheckBox> checkBoxes;
        public ReminderViewHolder(View view){
            super(view);
            this.checkBoxes = new ArrayList<>();
            this.layout = (LinearLayout) view.findViewById(R.id.layoutRootReminder);
            this.title = (TextView) view.findViewById(R.id.txtTitleReminder);
            this.description = (TextView) view.findViewById(R.id.txtDecriptionReminder);
            this.doneCheckBox = (CheckBox) view.findViewById(R.id.chkDoneReminder);
            this.deleteButton = (ImageView) view.findViewById(R.id.imgDeleteReminder);
            this.notificationIcon = (ImageView) view.findViewById(R.id.imgNotificationReminder);
            this.checkBoxes.add(this.doneCheckBox);
        }
    }

    public final class ReminderFilter extends Filter {

        private final ReminderAdapter adapter;

        public ReminderFilter(ReminderAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            String filterPattern = charSequence.toString();
            // The shown list is left alone on this worker thread; publishResults swaps it.
            ArrayList<Reminder> shown;
            /*
            * berdasarkan apa saja kita melakukan filter?
            * 1. title
            * 2. description
            * */
            if(filterPattern.isEmpty()){
                // An empty pattern shows the full list object itself, so reminders and
                // originalReminders point at the same list again.
                shown = this.adapter.originalReminders;
            }else{
                ArrayList<Reminder> filteredList = new ArrayList<>();
                // Title and description must be non-null for every reminder. Fields and pattern
                // are compared in lower case.
                filterPattern = filterPattern.toLowerCase();
                for(Reminder reminder: this.adapter.originalReminders){
                    // Example: pattern "Call" becomes "call", and a reminder titled "Call back" or
                    // described as "CALL at noon" is kept.
                    if(reminder.title.toLowerCase().contains(filterPattern) || reminder.description.toLowerCase().contains(filterPattern)){
                        filteredList.add(reminder);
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
            // Runs on the UI thread after performFiltering; reminders is swapped before
            // notifyDataSetChanged so getItemCount and rebinding use the new list.
            this.adapter.reminders = (ArrayList) filterResults.values;
            this.adapter.notifyDataSetChanged();
        }
    }

}
