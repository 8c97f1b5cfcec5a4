package app.remote;

import project.main.Base;

/**
 * Shows msg in a cancelable AlertMessageDialog built on Base.context.
 */
public final class MessageDialogRunnable implements Runnable {
	public final String msg;
	
	public MessageDialogRunnable(String msg) {
		this.msg = msg;
	}
	
	@Override
    public void run() {
		AlertMessageDialog dialog = new AlertMessageDialog(Base.context);
		dialog.message = msg;
		dialog.setCancelable(true);
		dialog.show( );
	}
}
