package app.remote;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for a date, then a time, and keeps the pick in the web service's "yyyy-MM-dd HH:mm:ss" form,
 * shown in the given view. dateTime stays null until a pick is made.
 */
public final class DateTimePicker {
	public String dateTime;

	public void show(final Context context, final TextView view) {
		final Calendar now = Calendar.getInstance();
		new DatePickerDialog(context, (datePicker, year, month, day) ->
				new TimePickerDialog(context, (timePicker, hour, minute) -> {
					dateTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:00", year, month + 1, day, hour, minute);
					view.setText(dateTime);
				}, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show(),
				now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
	}
}
