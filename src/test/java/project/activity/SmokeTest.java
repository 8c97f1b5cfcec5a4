package project.activity;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.main.Base;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void signInAndTabs() {
        AppHost host = new AppHost();
        host.signInNewUser("09120000001");
        MainActivity main = (MainActivity) host.current;
        System.out.println("texts: " + AppHost.visibleTexts(main));
        assertNotNull(Base.user);
        for (int id : new int[]{R.id.item_customers, R.id.item_notes, R.id.item_settings, R.id.item_profile, R.id.item_reminders}) {
            main.bottomNav.setSelectedItemId(id);
            host.waitUntil(() -> true);
            System.out.println(id + " texts: " + AppHost.visibleTexts(main));
        }
    }
}
