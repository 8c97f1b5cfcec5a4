/*
 * Shows an app-download notification sent to all users. onCreate reads six string extras from the
 * launching intent and swaps blank ones for fixed Persian placeholders before showing them. It
 * also wires the download button to open the url extra with an ACTION_VIEW intent. When the intent
 * carries no extras, no text is set and the button gets no handler.
 */
package project.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.StringHelper;

public class AllUserDownloadAppNotificationContentActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_user_download_app_notification_content);

        TextView txtTitle = (TextView) findViewById(R.id.txtTitleAllUserDownloadApp);
        TextView txtDescription = (TextView) findViewById(R.id.txtDescriptionAllUserDownloadApp);
        TextView txtCreationTime = (TextView) findViewById(R.id.txtCreationTimeAllUserDownloadApp);
        TextView txtEventTime = (TextView) findViewById(R.id.txtEventTimeAllUserDownloadApp);
        TextView txtMessage = (TextView) findViewById(R.id.txtMessageDownloadApp);
        Button btnDownloadApp = (Button) findViewById(R.id.btnDownloadApp);

        // Only the message and description get link movement, so link spans in those two texts
        // respond to taps.
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        txtDescription.setMovementMethod(LinkMovementMethod.getInstance());

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            String title = extras.getString("titleAllUserDownloadApp");
            String description = extras.getString("descriptionAllUserDownloadApp");
            String creationTime = extras.getString("creationTimeAllUserDownloadApp");
            String eventTime = extras.getString("eventTimeAllUserDownloadApp");
            String message = extras.getString("messageSystemDownloadApp");
            // Unlike the five extras above, the url gets no placeholder; the click listener
            // captures it and uses it only when the button is pressed.
            String url = extras.getString("urlDownloadApp");

            // Any value that StringHelper.isBlank reports as blank is replaced by the placeholder;
            // any other value is shown unchanged.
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

            btnDownloadApp.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Parsing and starting the viewer share one try, so a failure such as no app
                    // for the view intent is printed and the screen stays as it is.
                    try
                    {
                        Uri webpage = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(intent);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * Only the superclass runs here, so extras on a later intent are not read and the views keep
     * what onCreate set.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

}
