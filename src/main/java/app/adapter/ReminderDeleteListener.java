/*
 * Deletes a reminder when the delete button on its row is tapped. It drops the reminder from the
 * adapter's shown and full lists and tells the adapter about the removal. It then builds and
 * executes a removal request carrying the session token and the reminder id.
 */
package app.adapter;

import android.view.View;

import app.remote.EmptyResponseHandler;
import app.remote.HttpRequest;

import http.NameValuePair;

import java.util.ArrayList;

import model.Reminder;
import project.main.Base;

/*
* proses delete adapter
* */
public final class ReminderDeleteListener implements View.OnClickListener {

    public final ReminderAdapter adapter;
    public final Reminder reminder;
    public final int position;

    public ReminderDeleteListener(ReminderAdapter adapter, Reminder reminder, int position) {
        this.adapter = adapter;
        this.reminder = reminder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row leaves the shown and the full list before the request is sent, without waiting
        // for the server.
        this.adapter.reminders.remove(this.reminder);
        this.adapter.originalReminders.remove(this.reminder);
        // notifyItemRangeChanged from the removed position rebinds the rows after it, so their
        // delete listeners get the positions they now hold; for example, removing row 2 of 6
        // rebinds rows 2 to 4 with new positions.
        this.adapter.mObservable.notifyItemRemoved(this.position);
        this.adapter.mObservable.notifyItemRangeChanged(this.position, this.adapter.getItemCount());

        ArrayList params = new ArrayList<>();
        params.add(new NameValuePair("reminder_id", "" + this.reminder.id));

        // communicate with server
        HttpRequest httpRequest = new HttpRequest();
        EmptyResponseHandler emptyResponseHandler = new EmptyResponseHandler();
        ArrayList nameValuePairs = new ArrayList<>();
        // The token goes in as an ordinary first parameter, ahead of reminder_id, while
        // tokenRequired is set to false below.
        nameValuePairs.add(new NameValuePair("token", Base.token));
        nameValuePairs.addAll(params);
        httpRequest.url = "https://notes.example/Webservice/removeUserReminder/";
        httpRequest.params = nameValuePairs;
        httpRequest.callback = emptyResponseHandler;
        httpRequest.fallbackResponse = "";
        httpRequest.tokenRequired = false;
        httpRequest.timeout = 30;
        httpRequest.retryCount = 3;
        httpRequest.retryDelay = 5;
        httpRequest.execute();
    }

}
