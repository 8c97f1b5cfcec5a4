package host;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.activity.WelcomeActivity;

/**
 * The start command: the stand-in web service and the app under Robolectric, as a new user with
 * no saved session sees it. Prints the screen reached and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost host = new AppHost();
        System.out.println("web service: " + AppHost.service.baseUrl());
        host.start();
        Activity reached = host.waitFor(WelcomeActivity.class);
        System.out.println("screen: " + reached.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(reached)) {
            System.out.println("  " + text);
        }
        assertTrue(reached instanceof WelcomeActivity);
    }
}
