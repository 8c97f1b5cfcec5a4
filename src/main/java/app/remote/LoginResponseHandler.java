/*
 * Handles the login reply by reading status and message from its JSON and posting the message as a
 * toast. Status 1 opens WelcomeActivity with the returned phonenumber, and -2 schedules
 * LoginRedirectTask after 1500 ms. Transport errors go to CustomerWebService.handleError.
 */
package app.remote;

import android.util.Log;

import common.AppLogger;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import project.activity.WelcomeActivity;
import project.main.Base;

public final class LoginResponseHandler implements HttpRequest.ResponseCallback {
	
	@Override
	public void onResponse(String response) {
		Log.d("kavir", "data: " + response);
		// A reply that is not JSON or lacks status or message is only logged, and no toast is
		// shown.
		try {
			final JSONObject json = new JSONObject(response);
			final int status = json.getInt("status");
			final String msg = json.getString("message");
			// Posted before branching, so the toast appears for every status, including ones other
			// than 1 and -2.
			Base.handler.post(new LoginToastRunnable(msg));
			if ( status == 1 ) {
				ActivityLauncher.launch(WelcomeActivity.class, -1375, true, "phonenumber", json.getString("phonenumber"));
			} else if ( status == -2 ) {
				try {
					Timer timer = new Timer( );
					timer.schedule(new LoginRedirectTask( ), 1500);
				} catch (Exception err) {
					err.printStackTrace( );
				}
			}
		} catch (JSONException err) {
			AppLogger.E("kavir", "error: " + err);
			err.printStackTrace( );
		}
	}

	@Override
	public void onError(int errorCode) {
		CustomerWebService.handleError(errorCode);
	}
}
