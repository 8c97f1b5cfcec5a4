/*
 * Lets the user write a note with a title, a description, an optional event time, and done and
 * reminder flags. It then stores the note in the shared note list and posts it to the web service.
 * The event time comes from a DateTimePicker opened by a button, which is given the text view that
 * shows the pick. The save button later reads the picker's dateTime value rather than that text
 * view. A title is always required, and an event time only when the reminder box is ticked.
 */
package project.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import http.NameValuePair;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import model.Note;

import app.remote.CustomerWebService;
import app.remote.DateTimePicker;
import app.remote.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import project.main.Base;

public class AddNoteActivity extends BaseActivity {
    /**
     * Holds the picker value copied at save time and starts empty.
     */
    public String eventTime = "";

    /**
     * Opens the shared picker against the app-wide context on each press, passing the text view
     * that displays the chosen time.
     */
    public static final class EventTimeClickListener implements View.OnClickListener {
        public final DateTimePicker dateTimePicker;
        public final TextView eventTimeText;

        public EventTimeClickListener(DateTimePicker dateTimePicker, TextView textView) {
            this.dateTimePicker = dateTimePicker;
            this.eventTimeText = textView;
        }

        @Override
        public final void onClick(View view) {
            this.dateTimePicker.show(Base.context, this.eventTimeText);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_note);
        final EditText titleEdit = (EditText) findViewById(R.id.edtTitleNote);
        final EditText descriptionEdit = (EditText) findViewById(R.id.edtDecriptionNote);
        final TextView eventTimeText = (TextView) findViewById(R.id.txtEventTimeNote);
        final CheckBox doneCheck = (CheckBox) findViewById(R.id.chkDone);
        final CheckBox reminderCheck = (CheckBox) findViewById(R.id.chkIsReminder);
        FloatingActionButton saveButton = (FloatingActionButton) findViewById(R.id.fabAddTask);
        Button eventTimeButton = (Button) findViewById(R.id.btnEventTimeNote);
        final DateTimePicker dateTimePicker = new DateTimePicker();
        eventTimeButton.setOnClickListener(new EventTimeClickListener(dateTimePicker, eventTimeText));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the text entered in the title field
                String title = titleEdit.getText().toString();
                if (StringHelper.isBlank(title)) {
                    titleEdit.setError("نمی تواند عنوان خالی باشد");
                    return;
                }
                boolean isReminder = reminderCheck.isChecked();
                // The picker's value is read only when saving, so the latest pick before pressing
                // save is the one used.
                String selectedTime = AddNoteActivity.this.eventTime = dateTimePicker.dateTime;
                // Saving goes ahead unless a reminder has no time. An unticked reminder saves with
                // or without a time, and a ticked reminder with a picked time saves. A ticked
                // reminder with a blank time falls to the else branch and the screen stays open.
                if (!isReminder || !StringHelper.isBlank(selectedTime)) {
                    Note note = new Note();
                    note.title = title;
                    note.description = descriptionEdit.getText().toString();
                    note.eventTime = AddNoteActivity.this.eventTime;
                    note.done = doneCheck.isChecked();
                    note.isReminder = isReminder;
                    if (Base.user != null) {
                        ArrayList arrayList = new ArrayList();
                        try {
                            arrayList.add(new NameValuePair("title", URLEncoder.encode(note.title, "UTF-8")));
                            arrayList.add(new NameValuePair("description", URLEncoder.encode(note.description, "UTF-8")));
                            arrayList.add(new NameValuePair("eventTime", AddNoteActivity.this.eventTime));
                            // Booleans are sent as "1" or "0"; for example, a done note that is
                            // not a reminder gives isDone=1 and isReminder=0.
                            arrayList.add(new NameValuePair("isDone", (note.done ? 1 : 0) + ""));
                            arrayList.add(new NameValuePair("isReminder", (note.isReminder ? 1 : 0) + ""));
                            Base.notes.add(note);
                            CustomerWebService.addNote(arrayList);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached after any valid save, even without a logged-in user, in which case
                    // nothing was stored or sent.
                    AddNoteActivity.this.finish();
                } else {
                    Toast.makeText(Base.context, "تاریخ و ساعت درصورتی که یادآور فعال باشد نمی تواند خالی باشد", Toast.LENGTH_SHORT).show();
                    eventTimeText.setError("تاریخ و ساعت درصورتی که یادآور فعال باشد نمی تواند خالی باشد");
                }
            }
        });
    }
}
