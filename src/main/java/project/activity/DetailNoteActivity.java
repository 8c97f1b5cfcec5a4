/*
 * Shows a stored note chosen by index. onCreate reads POSITION from the extras, takes that note
 * from Base.notes and writes its creation time, event time, title and description into the views.
 * The message field gets a fixed Persian text.
 */
package project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import common.AppLogger;

import model.Note;

import project.main.Base;

public class DetailNoteActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note_notification_content);

        TextView txtCreationTime = (TextView) findViewById(R.id.txtCreationTimeNote);
        TextView txtEventTime = (TextView) findViewById(R.id.txtEventTimeNote);
        TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitleNote);
        TextView txtDescription = (TextView) findViewById(R.id.txtDescriptionNote);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // Bundle.getInt yields 0 when POSITION is absent, which selects the first note.
            int position = extras.getInt("POSITION");

            Note note = Base.notes.get(position);

            txtCreationTime.setText(note.creationTime);
            txtEventTime.setText(note.eventTime);
            txtMessage.setText("خالی می باشد");
            txtTitle.setText(note.title);
            txtDescription.setText(note.description);

        }

        // Runs whether or not extras exist, so it logs null when the intent had none.
        AppLogger.log("Kian", "extras: " + extras);

    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

}
