/*
 * Opens each notification-content activity directly, with the intent extras a notification would
 * carry, and reads back its text views. texts collects view texts from host.current in the order
 * the ids are given, so each assertion compares one list in that order. The broadcast screens are
 * also checked for fallback texts when an extra is blank, whitespace, the literal "null" or
 * absent. The download screen is further checked for the view intent its button starts.
 */
package project.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;

/** The screens a notification tap opens, each with the extras the notification carries. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {

    /**
     * Each id must name a TextView on the current screen, or the cast fails.
     */
    static List<String> texts(AppHost host, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(((TextView) host.current.findViewById(id)).getText().toString());
        return texts;
    }

    @Test
    public void reminderAndNoteScreensShowTheirExtras() {
        AppHost host = new AppHost();
        host.open(new Intent(AppHost.app(), ReminderNotificationContentActivity.class)
                .putExtra("titleReminder", "haircut").putExtra("descriptionReminder", "colour")
                .putExtra("customerFullname", "Ali").putExtra("customerMobile", "09121112233")
                .putExtra("creationTimeNobat", "1403/01/02 10:00").putExtra("eventTimeNobat", "1403/01/05 12:30")
                .putExtra("message", "tomorrow"));
        // Every extra maps straight to one view unchanged; the date strings pass through exactly
        // as given.
        assertEquals(List.of("haircut", "colour", "Ali", "09121112233", "1403/01/02 10:00", "1403/01/05 12:30", "tomorrow"),
                texts(host, R.id.txtTitleReminder, R.id.txtDescriptionReminder, R.id.txtCustomerFullname,
                        R.id.txtCustomerMobile, R.id.txtCreationTimeNobat, R.id.txtEventTimeNobat, R.id.txtMessage));

        host.open(new Intent(AppHost.app(), NoteNotificationContentActivity.class)
                .putExtra("titleNote", "shop").putExtra("descriptionNote", "milk")
                .putExtra("creationTimeNote", "1403/02/01 08:00").putExtra("eventTimeNote", "1403/02/02 09:00")
                .putExtra("messageNote", "today"));
        assertEquals(List.of("shop", "milk", "1403/02/01 08:00", "1403/02/02 09:00", "today"),
                texts(host, R.id.txtTitleNote, R.id.txtDescriptionNote, R.id.txtCreationTimeNote,
                        R.id.txtEventTimeNote, R.id.txtMessage));
    }

    @Test
    public void broadcastScreensFallBackForBlankExtrasAndDownloadOpensItsUrl() {
        AppHost host = new AppHost();
        // Description is whitespace, creation time is the literal string "null" and event time is
        // never put, so each of these three gets its own fallback text.
        host.open(new Intent(AppHost.app(), AllUserNotificationContentActivity.class)
                .putExtra("titleAllUser", "news").putExtra("descriptionAllUser", "  ")
                .putExtra("creationTimeAllUser", "null").putExtra("messageSystem", "to all"));
        assertEquals(List.of("news", "توضیحات خالی", "تاریخ ثبت خالی", "تاریخ وقوع خالی", "to all"),
                texts(host, R.id.txtTitleAllUser, R.id.txtDescriptionAllUser, R.id.txtCreationTimeAllUser,
                        R.id.txtEventTimeAllUser, R.id.txtMessage));

        String url = "https://notes.example/app/app-notes.apk";
        // Here the title is empty, event time is whitespace and no message extra is given, so
        // those three show fallbacks while description and creation time pass through.
        host.open(new Intent(AppHost.app(), AllUserDownloadAppNotificationContentActivity.class)
                .putExtra("titleAllUserDownloadApp", "").putExtra("descriptionAllUserDownloadApp", "new")
                .putExtra("creationTimeAllUserDownloadApp", "1403/03/01").putExtra("eventTimeAllUserDownloadApp", " ")
                .putExtra("urlDownloadApp", url));
        assertEquals(List.of("عنوان خالی", "new", "1403/03/01", "تاریخ وقوع خالی", "پیام خالی"),
                texts(host, R.id.txtTitleAllUserDownloadApp, R.id.txtDescriptionAllUserDownloadApp,
                        R.id.txtCreationTimeAllUserDownloadApp, R.id.txtEventTimeAllUserDownloadApp, R.id.txtMessageDownloadApp));

        // The download button starts an ACTION_VIEW intent for the urlDownloadApp extra;
        // Robolectric records it instead of launching anything.
        host.current.findViewById(R.id.btnDownloadApp).performClick();
        // getNextStartedActivity reads the recorded start from the application's shadow.
        Intent view = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
