/*
 * Shows message in a padded TextView built on each show(), so message must be set before show();
 * later changes appear only on the next show.
 */
package app.remote;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A dialog that shows one message.
 */
public final class AlertMessageDialog extends Dialog {
	public String message;

	public AlertMessageDialog(Context context) {
		super(context);
	}

	@Override
	public void show() {
		TextView text = new TextView(getContext());
		text.setText(message);
		text.setPadding(48, 48, 48, 48);
		setContentView(text);
		super.show();
	}
}
