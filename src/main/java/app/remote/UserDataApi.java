/*
 * Sends requests that use the session token and turns their JSON replies into shared state on
 * Base: the user, reminders, notes, customers and invoices. fetchUserInfo and fetchInvoices each
 * create loadingDialog, post a non-cancelable progress dialog, set up an HttpRequest with a
 * callback and execute it. parseLoginResponse, called from those callbacks and from LoginCallback,
 * dismisses the dialog, checks status, fills Base.user and replaces the lists. On success the
 * callbacks store the JWT and open the next activity.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.NameValuePair;
import common.AppLogger;
import model.AppState;
import model.Customer;
import model.Invoice;
import model.Note;
import model.Reminder;
import project.activity.InvoiceActivity;
import project.activity.MainActivity;
import project.main.Base;

public final class UserDataApi {
    /**
     * Shared across every request; parseLoginResponse and the invoice callback read it, so one of
     * the fetch methods must have set it first.
     */
    public static DialogHolder loadingDialog;

    /**
     * Returns true only when status is 1 and the user fields parse with a nonzero user_id. Once
     * that holds, it returns true even if a list fails midway.
     */
    public static boolean parseLoginResponse(String response) {
        JSONObject jSONObject;
        try {
            // Calling getClass() on a null loadingDialog throws NullPointerException, which the
            // JSONException handler below doesn't catch.
            loadingDialog.getClass();
            // The loading dialog is shown by a runnable posted to Base.handler, and the reply can
            // arrive before it has run, so the dismissal is queued behind it.
            Base.handler.post(() -> DialogHolder.dialog.dismiss());
            jSONObject = new JSONObject(response);
            int i = jSONObject.getInt("status");
            String string = jSONObject.getString("message");
            AppLogger.log("Dana", "status: " + i);
            AppLogger.log("Dana", "message: " + string);
            // -1 and 0 both show the server message in a cancelable dialog; any status other than
            // 1 (for example 2) is only logged.
            if (i == -1 || i == 0) {
                loadingDialog.getClass();
                Base.handler.post(new CancelableDialogRunnable(string, Boolean.TRUE));
                return false;
            } else if (i != 1) {
                AppLogger.log("Dana", "1111");
                return false;
            }
            // Base.subscribed is set before the user is rebuilt, so a later failure leaves it
            // updated even when false is returned.
            Base.subscribed = jSONObject.getBoolean("is_vip");
            Base.user = new AppState();
            Base.user.userId = jSONObject.getInt("user_id");
            Base.user.email = jSONObject.getString("email");
            Base.user.mobile = jSONObject.getString("mobile");
            Base.user.fullName = jSONObject.getString("fullname");
            Base.user.nickname = jSONObject.getString("nickname");
            Base.user.collectionName = jSONObject.getString("collection_name");
            Base.user.roles = jSONObject.getString("access");
            Base.user.jwtUnique = jSONObject.getString("jwt_unique");
            Base.user.tokenFirebase = jSONObject.getString("token_firebase");
            Base.user.registerTime = jSONObject.getString("registerTime");
            Base.user.lastVisitTime = jSONObject.getString("lastVisitTime");
            AppState appState = Base.user;
            // These values are thrown away, but a missing key still throws JSONException and fails
            // the login.
            jSONObject.getString("ipAddress");
            appState.getClass();
            AppState appState2 = Base.user;
            jSONObject.getString("macAddress");
            appState2.getClass();
            // A reply with user_id 0 counts as failed, although Base.user has already been
            // replaced.
            if (Base.user.userId == 0) {
                return false;
            }
        } catch (JSONException e4) {
            AppLogger.log("Dana", "000");
            e4.printStackTrace();
            return false;
        }
        // Once the user itself is parsed, a broken list still counts as a successful login
        try {
            JSONArray jSONArray;
            try {
                jSONArray = jSONObject.getJSONArray("userReminders");
            } catch (JSONException e) {
                e.printStackTrace();
                jSONArray = null;
            }
            if (jSONArray != null) {
                // A list is cleared only when its key is present, so a missing array keeps the
                // previous entries.
                Base.reminders.clear();
                // A bad element jumps to the outer catch: earlier elements stay added, and the
                // later lists are neither cleared nor refilled.
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                    Reminder reminder = new Reminder();
                    reminder.id = jSONObject2.getInt("reminder_id");
                    jSONObject2.getInt("user_id");
                    reminder.customerId = jSONObject2.getInt("customer_id");
                    reminder.title = jSONObject2.getString("title");
                    reminder.description = jSONObject2.getString("description");
                    // Only 1 counts as true; 0, 2 or any other value gives false.
                    reminder.done = jSONObject2.getInt("isDone") == 1;
                    reminder.isSendNotification = jSONObject2.getInt("is_send_notification") == 1;
                    reminder.creationTime = jSONObject2.getString("creationTime");
                    reminder.eventTime = jSONObject2.getString("eventTime");
                    Base.reminders.add(reminder);
                }
            }
            try {
                jSONArray = jSONObject.getJSONArray("userNotes");
            } catch (JSONException e2) {
                e2.printStackTrace();
                jSONArray = null;
            }
            if (jSONArray != null) {
                Base.notes.clear();
                for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                    JSONObject jSONObject3 = jSONArray.getJSONObject(i3);
                    Note note = new Note();
                    note.id = jSONObject3.getInt("note_id");
                    jSONObject3.getInt("user_id");
                    note.title = jSONObject3.getString("title");
                    note.description = jSONObject3.getString("description");
                    note.done = jSONObject3.getInt("isDone") == 1;
                    note.isReminder = jSONObject3.getInt("is_reminder") == 1;
                    note.isSendNotification = jSONObject3.getInt("is_send_notification") == 1;
                    note.creationTime = jSONObject3.getString("creationTime");
                    note.eventTime = jSONObject3.getString("eventTime");
                    Base.notes.add(note);
                }
            }
            try {
                jSONArray = jSONObject.getJSONArray("userCustomers");
            } catch (JSONException e3) {
                e3.printStackTrace();
                jSONArray = null;
            }
            if (jSONArray != null) {
                Base.customers.clear();
                for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                    JSONObject jSONObject4 = jSONArray.getJSONObject(i4);
                    Customer customer = new Customer();
                    customer.id = jSONObject4.getInt("customer_id");
                    jSONObject4.getInt("user_id");
                    customer.firstName = jSONObject4.getString("customer_firstname");
                    customer.lastName = jSONObject4.getString("customer_lastname");
                    jSONObject4.getString("customer_description");
                    customer.contactId = jSONObject4.getInt("contact_id");
                    customer.mobile = jSONObject4.getString("contact_mobile");
                    Base.customers.add(customer);
                }
            }
            // Reached only after all three lists have been handled.
            return true;
        } catch (JSONException e5) {
            AppLogger.log("Dana", "000");
            e5.printStackTrace();
            return true;
        }
    }

    /**
     * Reloads the logged-in user with the stored token and, on success, saves the JWT again and
     * opens MainActivity. Unlike LoginCallback, it doesn't store the Firebase token.
     */
    public static void fetchUserInfo() {
        loadingDialog = new DialogHolder(Base.context);
        // Non-cancelable, so the user can't dismiss it; parseLoginResponse dismisses it through
        // Base.handler.
        Base.handler.post(new CancelableDialogRunnable("در حال اتصال به سرور...", Boolean.FALSE));
        HttpRequest httpRequest = new HttpRequest();
        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public final void onResponse(String response) {
                Log.d("Dana", "data: " + response);
                if (response != null && UserDataApi.parseLoginResponse(response)) {
                    SharedPreferences sharedPreferences = Base.appContext.getSharedPreferences("MySession", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("JWTUNIQUE", Base.user.jwtUnique);
                    edit.apply();
                    Base.token = sharedPreferences.getString("JWTUNIQUE", null);
                    ActivityLauncher.launch(MainActivity.class);
                }
            }

            @Override
            public final void onError(int i) {
                // The error path leaves dismissing the dialog to handleError.
                CustomerWebService.handleError(i);
            }
        };
        ArrayList<NameValuePair> arrayList = new ArrayList<>();
        // The token is sent as a form parameter while tokenRequired is false below.
        arrayList.add(new NameValuePair("token", Base.token));
        httpRequest.url = "https://acme.example/Webservice/getUserInfo/";
        httpRequest.params = arrayList;
        httpRequest.callback = callback;
        // These settings are the same as in fetchInvoices.
        httpRequest.fallbackResponse = "";
        httpRequest.tokenRequired = false;
        httpRequest.timeout = 30L;
        httpRequest.retryCount = 3;
        httpRequest.retryDelay = 5;
        httpRequest.execute();
    }

    /**
     * paid selects the endpoint and is also copied into each parsed invoice, so the list reflects
     * whichever endpoint was queried last.
     */
    public static void fetchInvoices(final boolean paid) {
        String url = paid ? "https://acme.example/Webservice/getUserInvoicePayed/" : "https://acme.example/Webservice/getUserInvoiceNoPayed/";
        loadingDialog = new DialogHolder(Base.context);
        Base.handler.post(new CancelableDialogRunnable("در حال اتصال به سرور...", Boolean.FALSE));
        HttpRequest httpRequest = new HttpRequest();
        HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
            @Override
            public final void onResponse(String response) {
                Log.d("LOG", "date: " + response);
                // Cleared before the reply is checked, so a failed or empty reply leaves
                // InvoiceActivity with no invoices.
                Base.invoices.clear();
                loadingDialog.getClass();
                Base.handler.post(() -> DialogHolder.dialog.dismiss());
                JSONArray jSONArray = null;
                // A reply without the text "invoice_id" is treated as having no invoices, and it
                // opens the screen without parsing.
                if (response == null || !response.contains("invoice_id")) {
                    ActivityLauncher.launch(InvoiceActivity.class, 32768, Boolean.valueOf(false), null, null);
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    int i = jSONObject.getInt("status");
                    String string = jSONObject.getString("message");
                    AppLogger.log("Dana", "status: " + i);
                    AppLogger.log("Dana", "message: " + string);
                    // Here only -1 shows the server message, while 0 and other non-1 statuses are
                    // just logged, unlike parseLoginResponse.
                    if (i == -1) {
                        loadingDialog.getClass();
                        Base.handler.post(new CancelableDialogRunnable(string, Boolean.TRUE));
                    } else if (i == 1) {
                        try {
                            // A missing userInvoices key leaves jSONArray null and the list empty,
                            // but the screen still opens.
                            jSONArray = jSONObject.getJSONArray("userInvoices");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jSONArray != null) {
                            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                                Invoice invoice = new Invoice();
                                invoice.id = jSONObject2.getInt("invoice_id");
                                jSONObject2.getInt("user_id");
                                invoice.price = jSONObject2.getLong("price");
                                invoice.startDate = jSONObject2.getString("startDate");
                                invoice.endDate = jSONObject2.getString("endDate");
                                invoice.hash = jSONObject2.getString("hash");
                                invoice.title = jSONObject2.getString("title");
                                invoice.paid = paid;
                                Base.invoices.add(invoice);
                            }
                        }
                    } else {
                        AppLogger.log("Dana", "1111");
                    }
                } catch (JSONException e2) {
                    AppLogger.log("Dana", "000");
                    e2.printStackTrace();
                }
                // Reached after every parsed status and after a JSON failure, so InvoiceActivity
                // opens with whatever invoices were added before any error.
                ActivityLauncher.launch(InvoiceActivity.class, 32768, Boolean.valueOf(false), null, null);
            }

            @Override
            public final void onError(int i) {
                CustomerWebService.handleError(i);
            }
        };
        ArrayList<NameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new NameValuePair("token", Base.token));
        httpRequest.url = url;
        httpRequest.params = arrayList;
        httpRequest.callback = callback;
        httpRequest.fallbackResponse = "";
        httpRequest.tokenRequired = false;
        httpRequest.timeout = 30L;
        httpRequest.retryCount = 3;
        httpRequest.retryDelay = 5;
        httpRequest.execute();
    }
}
