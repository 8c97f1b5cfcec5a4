/*
 * Shows a general notification sent to all users. onCreate reads the title, description, creation
 * time, event time and message extras. Any value StringHelper.isBlank reports as blank becomes a
 * fixed Persian placeholder, and each result goes into its text view. When the intent has no
 * extras, the views keep their layout defaults.
 */
package project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.StringHelper;

public class AllUserNotificationContentActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_user_notification_content);

        TextView txtTitle = (TextView) findViewById(R.id.txtTitleAllUser);
        TextView txtDescription = (TextView) findViewById(R.id.txtDescriptionAllUser);
        TextView txtCreationTime = (TextView) findViewById(R.id.txtCreationTimeAllUser);
        TextView txtEventTime = (TextView) findViewById(R.id.txtEventTimeAllUser);
        TextView txtMessage = (TextView) findViewById(R.id.txtMessage);

        // Link movement is set only on the message and description, so link spans in those two are
        // tappable.
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        txtDescription.setMovementMethod(LinkMovementMethod.getInstance());

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            String title = extras.getString("titleAllUser");
            String description = extras.getString("descriptionAllUser");
            String creationTime = extras.getString("creationTimeAllUser");
            String eventTime = extras.getString("eventTimeAllUser");
            // This key is messageSystem, without the AllUser suffix the other four keys carry; a
            // sender must use these exact names.
            String message = extras.getString("messageSystem");

            title = StringHelper.isBlank(title) ? "عنوان خالی" : title;
            description = StringHelper.isBlank(description) ? "توضیحات خالی" : description;
            creationTime = StringHelper.isBlank(creationTime) ? "تاریخ ثبت خالی" : creationTime;
            eventTime = StringHelper.isBlank(eventTime) ? "تاریخ وقوع خالی" : eventTime;
            message = StringHelper.isBlank(message) ? "پیام خالی" : message;

            txtTitle.setText(title);
            txtDescription.setText(description);
            txtCreationTime.setText(creationTime);
            txtEventTime.setText(eventTime);
            txtMessage.setText(message);
        }

    }

    /**
     * Calls only the superclass, so a new intent delivered to a running instance does not update
     * the shown fields.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

}
