package app.remote;

import android.widget.Toast;

import project.main.Base;

/**
 * Shows msg as a short toast, using Base.context as context.
 */
public final class RegisterToastRunnable implements Runnable {
	public final String msg;
	
	public RegisterToastRunnable(String msg) {
		this.msg = msg;
	}
	
	@Override
    public void run() {
		Toast.makeText(Base.context, msg, Toast.LENGTH_SHORT).show( );
	}
}
