/*
 * Shows a note notification. Five strings from the launching intent's extras fill the creation
 * time, event time, message, title and description views.
 */
package project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

public class NoteNotificationContentActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_notification_content);

        final TextView activity_note_notification_content_txtCreationTimeNote = findViewById(R.id.txtCreationTimeNote);
        final TextView activity_note_notification_content_txtEventTimeNote = findViewById(R.id.txtEventTimeNote);
        final TextView activity_note_notification_content_txtMessage = findViewById(R.id.txtMessage);
        final TextView activity_note_notification_content_txtTitleNote = findViewById(R.id.txtTitleNote);
        final TextView activity_note_notification_content_txtDescriptionNote = findViewById(R.id.txtDescriptionNote);

        // Lets links in the message and description text respond to taps.
        activity_note_notification_content_txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        activity_note_notification_content_txtDescriptionNote.setMovementMethod(LinkMovementMethod.getInstance());

        // Extras are read only here in onCreate.
        Bundle b = getIntent().getExtras();

        // With no extras the views keep their layout text. A missing key yields null, which leaves
        // that view empty.
        if (b != null) {
            final String creationTimeNote = b.getString("creationTimeNote");
            final String eventTimeNote = b.getString("eventTimeNote");
            final String message = b.getString("messageNote");
            final String titleNote = b.getString("titleNote");
            final String descriptionNote = b.getString("descriptionNote");

            activity_note_notification_content_txtCreationTimeNote.setText(creationTimeNote);
            activity_note_notification_content_txtEventTimeNote.setText(eventTimeNote);
            activity_note_notification_content_txtMessage.setText(message);
            activity_note_notification_content_txtTitleNote.setText(titleNote);
            activity_note_notification_content_txtDescriptionNote.setText(descriptionNote);
        }
    }

    /**
     * Only calls super and does not call setIntent. The views and getIntent therefore keep the
     * extras of the intent that created this activity.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
