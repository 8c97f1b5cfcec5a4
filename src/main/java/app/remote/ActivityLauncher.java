package app.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import project.main.Base;

/**
 * Opens screens from any thread: the start runs on the main thread, from the screen in front.
 */
public final class ActivityLauncher {

	public static void launch(Class<?> activityClass) {
		launch(activityClass, -1, Boolean.FALSE, null, null);
	}

	/**
	 * Opens activityClass with the given intent flags (negative: none) and one optional extra
	 * (an Integer value is put as an int, anything else as text); finish closes the screen in front.
	 */
	public static void launch(final Class<?> activityClass, final int flags, final Boolean finish,
							  final String key, final Object value) {
		Base.handler.post(new Runnable() {
			@Override
			public void run() {
				Activity current = Base.context;
				Context from = current != null ? current : Base.appContext;
				Intent intent = new Intent(from, activityClass);
				if (flags >= 0) {
					intent.addFlags(flags);
				}
				if (current == null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				if (key != null) {
					if (value instanceof Integer) {
						intent.putExtra(key, (Integer) value);
					} else {
						intent.putExtra(key, value == null ? null : value.toString());
					}
				}
				from.startActivity(intent);
				if (finish && current != null) {
					current.finish();
				}
			}
		});
	}

	/** An Iranian mobile number: 09 and nine more digits. */
	public static boolean isValidMobile(String mobile) {
		return mobile != null && mobile.matches("09[0-9]{9}");
	}
}
