package base;

import project.activity.SplashActivity;
import project.main.Base;

/**
 * Keeps the splash screen up for a moment, then lets it choose the next screen on the main thread.
 */
public final class NavigateThread extends Thread {
    public static final long SPLASH_MILLIS = 1000;
    public final SplashActivity activity;

    public NavigateThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        Base.handler.post(() -> SplashActivity.checkSessionAndNavigate(activity));
    }
}
