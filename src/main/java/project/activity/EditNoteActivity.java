/*
 * Edits a note picked by index from Base.notes. onCreate loads the title, description, done and
 * reminder flags and the formatted event time, and links the time button to a DateTimePicker. On
 * save, any time chosen in the picker replaces the stored one. A reminder without a real time is
 * refused, and an unchanged note just closes. Otherwise the note is updated in place, sent with
 * CustomerWebService.updateNote, and the screen finishes.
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

import app.remote.CustomerWebService;
import app.remote.DateFormatter;
import app.remote.DateTimePicker;
import app.remote.StringHelper;

import common.AppLogger;

import model.Note;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import project.main.Base;

public class EditNoteActivity extends BaseActivity
{

    /**
     * Label shown when the note has no usable time; onCreate replaces it with the formatted time.
     */
    public String eventTimeText = "تاریخ و ساعت";
    /**
     * The time to be saved. It starts as the zero date, is set from the note in onCreate and from
     * the picker on save, and keeps its value across taps.
     */
    public String eventTime = "0000-00-00 00:00:00";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_note);

        EditText edtTitle = (EditText) findViewById(R.id.edtTitleNote);
        EditText edtDescription = (EditText) findViewById(R.id.edtDecriptionNote);
        CheckBox chkIsDone = (CheckBox) findViewById(R.id.chkDone);
        TextView txtEventTime = (TextView) findViewById(R.id.txtEventTimeNote);
        CheckBox chkIsReminder = (CheckBox) findViewById(R.id.chkIsReminder);
        FloatingActionButton fabEditNote = (FloatingActionButton) findViewById(R.id.fabAddTask);
        Button btnEventTime = (Button) findViewById(R.id.btnEventTimeNote);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            int position = extras.getInt("POSITION");

            Note note = Base.notes.get(position);

            //****** edit note ******//

            edtTitle.setText(note.title);
            edtDescription.setText(note.description);
            chkIsDone.setChecked(note.done);
            chkIsReminder.setChecked(note.isReminder);

            // Only a non-blank time other than the zero date is formatted and copied; for any
            // other note both defaults stay.
            if (!StringHelper.isBlank(note.eventTime) && !note.eventTime.equals("0000-00-00 00:00:00"))
            {
                String eventTimeFormat = new DateFormatter().format(note.eventTime);
                eventTimeText = eventTimeFormat;
                eventTime = note.eventTime;
            }

            txtEventTime.setText(eventTimeText);

            // The same picker goes to the time button's listener and is read by the save handler,
            // so its dateTime field carries the chosen time between them.
            DateTimePicker dateTimePicker = new DateTimePicker();
            btnEventTime.setOnClickListener(new EventTimePickerListener(dateTimePicker, txtEventTime));

            fabEditNote.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String title = edtTitle.getText().toString();
                    String description = edtDescription.getText().toString();

                    boolean isDone = chkIsDone.isChecked();
                    boolean isReminder = chkIsReminder.isChecked();

                    String selectedEventTime = dateTimePicker.dateTime;
                    // When the picker's value is blank, the time loaded in onCreate, or the zero
                    // date, is kept.
                    if (!StringHelper.isBlank(selectedEventTime))
                    {
                        eventTime = selectedEventTime;
                    }

                    // the zero date stands for "no date chosen"
                    if (isReminder && (StringHelper.isBlank(eventTime) || eventTime.equals("0000-00-00 00:00:00")))
                    {
                        // Example: a note with no time, reminder ticked and no picker choice still
                        // holds the zero date, so this toast and field error show and the screen
                        // stays open.
                        Toast.makeText(Base.context, "تاریخ و ساعت درصورتی که یادآور فعال باشد نمی تواند خالی باشد", Toast.LENGTH_SHORT).show();
                        txtEventTime.setError("تاریخ و ساعت درصورتی که یادآور فعال باشد نمی تواند خالی باشد");
                        return;
                    }

                    // All five values must match for the no-change exit; a new picker time alone
                    // counts as a change.
                    if (title.equals(note.title) && description.equals(note.description) && eventTime.equals(note.eventTime) && (note.done == isDone) && (isReminder == note.isReminder))
                    {
                        Toast.makeText(EditNoteActivity.this, "هیچ تغییراتی وجود نداشت!", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    note.title = title;
                    note.description = description;
                    note.eventTime = eventTime;
                    note.done = isDone;
                    note.isReminder = isReminder;

                    ArrayList<NameValuePair> params = new ArrayList<>();

                    try
                    {
                        // Title and description are URL-encoded as UTF-8; the flags go as 1 or 0,
                        // the time as stored.
                        params.add(new NameValuePair("note_id", "" + note.id));
                        params.add(new NameValuePair("title", URLEncoder.encode(note.title, "UTF-8")));
                        params.add(new NameValuePair("description", URLEncoder.encode(note.description, "UTF-8")));
                        params.add(new NameValuePair("eventTime", note.eventTime));
                        params.add(new NameValuePair("isDone", "" + (note.done ? 1 : 0)));
                        params.add(new NameValuePair("isReminder", "" + (note.isReminder ? 1 : 0)));

                        CustomerWebService.updateNote(params, position);
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }

                    AppLogger.log("LOG", "id: " + note.id);

                    // Runs after updateNote returns or after an encoding failure.
                    finish();
                }
            });

            //****** edit note ******//

        }

    }
}
