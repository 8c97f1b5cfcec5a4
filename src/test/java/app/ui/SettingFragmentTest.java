/*
 * Robolectric tests of the settings tab, each run after a new user signs in. They check the
 * version label, that each of the two info texts holds one clickable link opening a view intent,
 * and the non-member notice. They also check that the update button downloads a file identical to
 * the one the web service serves and starts its installer, and that a failed download is logged
 * and leaves no file behind.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.remote.HttpRequest;
import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;
import project.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    static MainActivity settingsTab(AppHost host, String mobile) {
        host.signInNewUser(mobile);
        MainActivity main = host.waitFor(MainActivity.class);
        main.bottomNav.setSelectedItemId(R.id.item_settings);
        host.waitUntil(() -> main.findViewById(R.id.btnCheckUpdate) != null);
        return main;
    }

    static File updateFile() {
        // The path where the update download is expected, inside the app's external downloads
        // directory.
        return new File(AppHost.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "acme/app-acme-update.apk");
    }

    @Test
    public void showsVersionClickableLinksAndNonMemberNotice() {
        AppHost host = new AppHost();
        MainActivity main = settingsTab(host, "09358000021");

        assertEquals("نسخه نرم افزار: 1.9", ((TextView) main.findViewById(R.id.txtVersionName)).getText().toString());
        for (int id : new int[] {R.id.txtInfoWebSite, R.id.txtInfoTelegram}) {
            TextView info = main.findViewById(id);
            assertTrue(info.getMovementMethod() instanceof LinkMovementMethod);
            URLSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), URLSpan.class);
            assertEquals(1, links.length);
            // Clicking the span must start an ACTION_VIEW intent whose data is that span's own
            // URL.
            links[0].onClick(info);
            Intent view = shadowOf(AppHost.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " " + links[0].getURL(), view.getAction() + " " + view.getDataString());
        }
        assertTrue(AppHost.visibleTexts(main).contains(ProfileFragmentTest.NOTICE));
    }

    @Test
    public void checkUpdateDownloadsTheNewVersionAndStartsItsInstall() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = settingsTab(host, "09358000022");

        main.findViewById(R.id.btnCheckUpdate).performClick();
        Intent install = null;
        long end = System.currentTimeMillis() + 20000;
        // A loop of its own instead of waitUntil: waitUntil takes started intents off the queue
        // and opens only those that name a component, so the install intent would be lost. Each
        // pass runs the main thread, takes the next started activity and sleeps, for up to 20
        // seconds.
        while (install == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(AppHost.app()).getNextStartedActivity();
            Thread.sleep(20);
        }

        assertNotNull("no install started", install);
        try (InputStream served = getClass().getResourceAsStream("/webservice/app-notes.apk")) {
            // The saved file must match the service's resource byte for byte.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(updateFile().toPath()));
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer must receive a content URI for the saved file, the package-archive MIME
        // type, and read permission on that URI.
        assertEquals("content://ir.dana.cloudy.app.acmenotes.provider/downloads/acme/app-acme-update.apk", String.valueOf(install.getData()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedDownloadIsLogged() {
        AppHost host = new AppHost();
        MainActivity main = settingsTab(host, "09358000023");

        System.setProperty(HttpRequest.SERVICE_URL, "http://127.0.0.1:9");
        main.findViewById(R.id.btnCheckUpdate).performClick();
        // Waits for exactly two entries under the update tag: the first starts with the error
        // prefix, and the second names the target file's path.
        host.waitUntil(() -> ShadowLog.getLogsForTag("UpdateAPP").size() == 2);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UpdateAPP");
        assertTrue(logs.get(0).msg.startsWith("Update error! "));
        assertEquals("Update error! " + updateFile().getPath(), logs.get(1).msg);
        // After a failed download, no file may be left at the update path.
        assertFalse(updateFile().exists());
    }
}
