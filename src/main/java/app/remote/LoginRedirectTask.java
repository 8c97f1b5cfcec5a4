package app.remote;

import java.util.TimerTask;

import project.activity.WelcomeActivity;

/**
 * Timer task that opens WelcomeActivity through ActivityLauncher when it fires.
 */
public final class LoginRedirectTask extends TimerTask {
	@Override
	public void run() {
		ActivityLauncher.launch(WelcomeActivity.class);
	}
}
