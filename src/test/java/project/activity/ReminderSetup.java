/*
 * Helpers that create customers and reminders on the service over HTTP, plus UI steps for the
 * reminder screen. customer and reminder build form fields as key/value pairs and hand them to
 * post, which returns the id the service assigns. Because of this, a reminder can reference a
 * customer id created just before it. The screen steps act on host.current and leave the date and
 * time dialogs to AppHost.pickDateTime.
 */
package project.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;
import ir.milad.cloudy.app.noberinotes.R;

/** Stores customers and reminders on the stand-in service (its own endpoints) before sign-in; screen steps. */
public final class ReminderSetup {

    /**
     * Returns the new customer's customer_id, which can then be passed to reminder.
     */
    public static int customer(String token, String first, String last, String mobile) {
        return post("addUserCustomer", "customer_id", "token", token, "customerFirstname", first,
                "customerLastname", last, "contactMobile", mobile);
    }

    public static int reminder(String token, int customerId, String title, String description,
                               String eventTime, boolean done) {
        // isDone is sent as 1 or 0 rather than as a boolean.
        return post("addUserReminder", "reminder_id", "token", token, "customer_id", "" + customerId,
                "title", title, "description", description, "eventTime", eventTime, "isDone", done ? "1" : "0");
    }

    /**
     * kv holds keys and values alternately; idKey names the integer field read from the JSON
     * reply.
     */
    private static int post(String endpoint, String idKey, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            // Each pair is prefixed with '&', and the leading one is dropped when the body is
            // written; values are URL-encoded as UTF-8, while keys are sent as they are.
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(AppHost.service.baseUrl() + "/Webservice/" + endpoint + "/").openConnection();
            // setDoOutput(true) makes HttpURLConnection send a POST carrying the form body.
            c.setDoOutput(true);
            c.getOutputStream().write(body.substring(1).getBytes(StandardCharsets.UTF_8));
            // Reading the input stream completes the request, and the reply must be JSON with
            // idKey as an int.
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt(idKey);
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError, so the calling test fails.
            throw new AssertionError(e);
        }
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the time button and picks this date and time in the two picker dialogs. */
    public static void pickTime(AppHost host, int year, int month, int day, int hour, int minute) {
        host.current.findViewById(R.id.btnEventTimeReminder).performClick();
        host.pickDateTime(year, month, day, hour, minute);
    }

    /** Taps the customer button, searches the picker for query and taps the one row left. */
    public static void pickCustomer(AppHost host, String query) {
        host.current.findViewById(R.id.btnCustomerReminder).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup rows = picker.findViewById(R.id.lstCustomer);
        ((SearchView) picker.findViewById(R.id.shvCustomerList)).setQuery(query, false);
        // The list filters asynchronously, and the wait only ends once the query matches exactly
        // one customer.
        host.waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // Tapping a row is expected to close the picker.
        if (picker.isShowing()) throw new AssertionError("picker still open");
    }
}
