/*
 * Click handler that opens the given DateTimePicker, passing it Base.context and the event-time
 * text view; EditNoteActivity later reads that picker's dateTime.
 */
package project.activity;

import android.view.View;
import android.widget.TextView;

import app.remote.DateTimePicker;

import project.main.Base;

public final class EventTimePickerListener implements View.OnClickListener
{

    private final DateTimePicker dateTimePicker;
    private final TextView txtEventTime;

    public EventTimePickerListener(DateTimePicker dateTimePicker, TextView txtEventTime)
    {
        this.dateTimePicker = dateTimePicker;
        this.txtEventTime = txtEventTime;
    }

    @Override
    public void onClick(View v)
    {
        dateTimePicker.show(Base.context, txtEventTime);
    }

}
