package app.remote;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the web service's "yyyy-MM-dd HH:mm:ss" into "yyyy/MM/dd HH:mm" for display.
 */
public final class DateFormatter {

	/** Text in another form is returned as it is, null as empty text. */
	public String format(String dateTime) {
		if (dateTime == null) {
			return "";
		}
		try {
			SimpleDateFormat service = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			service.setLenient(false);
			return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(service.parse(dateTime));
		} catch (ParseException e) {
			return dateTime;
		}
	}
}
