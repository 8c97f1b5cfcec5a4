/*
 * Builds an AlertMessageDialog on DialogHolder.context with the given message and cancel flag,
 * stores it in DialogHolder.dialog, then shows it.
 */
package app.remote;

public final class CancelableDialogRunnable implements Runnable {
	public final String msg;
	public final Boolean cancelable;
	
	public CancelableDialogRunnable(String msg, Boolean cancelable) {
		this.msg = msg;
		this.cancelable = cancelable;
	}
	
	@Override
    public void run() {
		DialogHolder.dialog = new AlertMessageDialog(DialogHolder.context);
		DialogHolder.dialog.message = msg;
		DialogHolder.dialog.setCancelable(cancelable);
		DialogHolder.dialog.show( );
	}
}
