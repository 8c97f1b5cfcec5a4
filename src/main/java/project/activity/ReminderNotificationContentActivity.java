/*
 * Shows the details of a reminder notification. It copies customer name, mobile, creation and
 * event times, message, title and description from the launching intent's extras into TextViews,
 * and logs a few of them. Without extras, every view keeps its layout text. The fields are read
 * once, in onCreate.
 */
package project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import common.AppLogger;

public class ReminderNotificationContentActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_notification_content);

        TextView txtCustomerFullname = findViewById(R.id.txtCustomerFullname);
        TextView txtCustomerMobile = findViewById(R.id.txtCustomerMobile);
        TextView txtCreationTimeNobat = findViewById(R.id.txtCreationTimeNobat);
        TextView txtEventTimeNobat = findViewById(R.id.txtEventTimeNobat);
        TextView txtMessage = findViewById(R.id.txtMessage);

        TextView txtTitleReminder = findViewById(R.id.txtTitleReminder);
        TextView txtDescriptionReminder = findViewById(R.id.txtDescriptionReminder);
        // The message and description can hold clickable links.
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        txtDescriptionReminder.setMovementMethod(LinkMovementMethod.getInstance());

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String customerFullname = extras.getString("customerFullname");
            String customerMobile = extras.getString("customerMobile");
            String creationTimeNobat = extras.getString("creationTimeNobat");
            String eventTimeNobat = extras.getString("eventTimeNobat");
            String message = extras.getString("message");

            String titleReminder = extras.getString("titleReminder");
            String descriptionReminder = extras.getString("descriptionReminder");

            // A missing key makes getString return null, which TextView shows as empty text.
            txtCustomerFullname.setText(customerFullname);
            txtCustomerMobile.setText(customerMobile);
            txtCreationTimeNobat.setText(creationTimeNobat);
            txtEventTimeNobat.setText(eventTimeNobat);
            txtMessage.setText(message);

            txtTitleReminder.setText(titleReminder);
            txtDescriptionReminder.setText(descriptionReminder);

            AppLogger.log("Kaveh", "customerFullname: " + customerFullname);
            AppLogger.log("Kaveh", "txtTitleReminder: " + titleReminder);
        }

        // Logged whether or not extras exist; prints null when they don't.
        AppLogger.log("Kaveh", "extras: " + extras);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
