package app.remote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds the loading dialog that web calls show and dismiss, and the context it is built on.
 */
public final class DialogHolder {
	public static Context context;
	public static AlertMessageDialog dialog;

	public DialogHolder(Context context) {
		DialogHolder.context = context;
	}

	/** Puts the membership notice at the top of a screen's root layout. */
	public static void setup(View root) {
		TextView notice = new TextView(root.getContext());
		notice.setText("برای استفاده بدون محدودیت، عضویت ویژه را از بخش پروفایل خریداری نمایید");
		((ViewGroup) root).addView(notice, 0);
	}
}
