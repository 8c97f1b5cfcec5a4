/*
 * Registers a new account. On click it reads password, confirmation, full name and collection
 * name, checks them, and posts them to the registration web service together with a phone number
 * taken from the launching intent. While the request runs, a progress message is posted through
 * Base.handler. The response callback parses the JSON reply's status and message. Any status but 1
 * just shows the message. Status 1 shows it and, three seconds later, opens WelcomeActivity. The
 * login link opens WelcomeActivity through WelcomeNavigationListener.
 */
package project.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import android.util.Log;

import http.NameValuePair;


import base.BaseActivity;
import base.ShowMessageRunnable;

import ir.milad.cloudy.app.noberinotes.R;

import common.AppLogger;

import app.remote.ActivityLauncher;
import app.remote.AlertMessageDialog;
import app.remote.CustomerWebService;
import app.remote.HttpRequest;
import app.remote.StringHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import project.main.Base;

public class RegisterActivity extends BaseActivity {

    public static final int INITIAL_STATUS = 0;
    /**
     * Dismissed on each path that ends a request: the response callback, the error callback and
     * the delayed success task.
     */
    public AlertMessageDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        final EditText edtPassword = findViewById(R.id.edtRegisterPassword);
        final EditText edtComfirmPassword = findViewById(R.id.edtRegisterComfirmPassword);
        final EditText edtFullname = findViewById(R.id.edtFullname);
        final EditText edtCollectionName = findViewById(R.id.edtCollectionName);

        final Button btnRegister = findViewById(R.id.btnRegister);
        TextView txtLogin = findViewById(R.id.txtLogin);
        TextView txtAppDesign = findViewById(R.id.txtAppDesign);
        // Makes the links in the design credit text clickable.
        txtAppDesign.setMovementMethod(LinkMovementMethod.getInstance());

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field values are read at click time, so edits made after onCreate are the ones
                // sent.
                final String password = edtPassword.getText().toString();
                final String comfirmPassword = edtComfirmPassword.getText().toString();
                final String fullname = edtFullname.getText().toString();
                final String collectionName = edtCollectionName.getText().toString();
                // Stays empty when the activity was started without extras. A blank number later
                // stops the request from being sent, even though the progress message has already
                // been posted.
                String phoneNumber = "";
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    phoneNumber = bundle.getString("phonenumber");
                }

                // Checks run in a fixed order and each returns at the first failure, marking only
                // that field. For example, a blank password and a blank name show only the
                // password error.
                if (StringHelper.isBlank(password)) {
                    edtPassword.setError("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0627\u0644\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f");
                    return;
                }
                if (StringHelper.isBlank(comfirmPassword)) {
                    edtComfirmPassword.setError("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0627\u0644\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f");
                    return;
                }
                // Compared with equals, so case and trailing spaces count; "abc " and "abc" do not
                // match.
                if (!password.equals(comfirmPassword)) {
                    edtComfirmPassword.setError("\u067e\u0633\u0648\u0631\u062f \u0647\u0627 \u0628\u0627 \u0647\u0645 \u0645\u0637\u0627\u0628\u0642\u062a \u0646\u062f\u0627\u0631\u0646\u062f");
                    return;
                }
                if (StringHelper.isBlank(fullname)) {
                    edtFullname.setError("\u0646\u0627\u0645 \u06a9\u0627\u0645\u0644 \u062e\u0627\u0644\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f");
                    return;
                }
                if (StringHelper.isBlank(collectionName)) {
                    edtCollectionName.setError("\u0646\u0627\u0645 \u0645\u062c\u0645\u0648\u0639\u0647 \u062e\u0627\u0644\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f");
                    return;
                }
                // Posted to the handler rather than shown directly, so the message appears on the
                // handler's thread before the request is built.
                Base.handler.post(new ShowMessageRunnable(RegisterActivity.this,
                        "\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631...",
                        Boolean.FALSE));
                // A new HttpRequest is made on each click, so repeated clicks each send their own
                // request.
                HttpRequest httpRequest = new HttpRequest();

                HttpRequest.ResponseCallback callback = new HttpRequest.ResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Kaveh", "data: " + response);
                        if (response != null) {
                            try {
                                // Dismissed before parsing, so a malformed body still clears the
                                // dialog. Queued behind the runnable that shows it, since the reply
                                // can arrive before that has run.
                                Base.handler.post(() -> loadingDialog.dismiss());
                                JSONObject jsonObject = new JSONObject(response);
                                // getInt and getString throw JSONException when a key is missing
                                // or has the wrong type. The catch below only logs it, so the user
                                // sees no message, though the dismiss is already queued.
                                final int status = jsonObject.getInt("status");
                                final String message = jsonObject.getString("message");
                                AppLogger.log("Kaveh", "status: " + status);
                                AppLogger.log("Kaveh", "message: " + message);

                                // Every status other than 1, including -1 to -5 and any unlisted
                                // code, reaches the shared default branch and shows the server
                                // message through showMessage. The negative labels change nothing.
                                switch (status) {
                                    case -1:
                                    case -2:
                                    case -3:
                                    case -4:
                                    case -5:
                                    default:
                                        showMessage(RegisterActivity.this, message);
                                        return;
                                    case 1:
                                        Base.handler.post(new ShowMessageRunnable(RegisterActivity.this, message, Boolean.FALSE));
                                        // java.util.Timer runs the task on its own background
                                        // thread after 3000 ms. Both the dismiss and the launch
                                        // happen there, not on the handler's thread.
                                        Timer timer = new Timer();
                                        TimerTask timerTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                loadingDialog.dismiss();
                                                ActivityLauncher.launch(WelcomeActivity.class);
                                            }
                                        };
                                        // If scheduling fails, the exception is only printed, and
                                        // the user stays on this screen with the success message
                                        // shown.
                                        try {
                                            timer.schedule(timerTask, 3000L);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                }
                            } catch (JSONException e) {
                                AppLogger.log("Kaveh", "000");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        loadingDialog.dismiss();
                        CustomerWebService.handleError(errorCode);
                    }
                };

                // The password part repeats the earlier check, so in practice only a blank phone
                // number skips the request.
                if (!StringHelper.isBlank(phoneNumber) && !StringHelper.isBlank(password)) {
                    try {
                        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                        nameValuePairs.add(new NameValuePair("mobile", phoneNumber));
                        nameValuePairs.add(new NameValuePair("password", password));
                        nameValuePairs.add(new NameValuePair("comfirmPassword", comfirmPassword));
                        // Only full name and collection name are URL-encoded as UTF-8; the other
                        // values go as typed. Java guarantees UTF-8 support, so the catch below is
                        // not expected to run.
                        nameValuePairs.add(new NameValuePair("fullname", URLEncoder.encode(fullname, "UTF-8")));
                        nameValuePairs.add(new NameValuePair("collectionName", URLEncoder.encode(collectionName, "UTF-8")));
                        // Base.fcmToken and Base.macAddress are read at click time, so whatever
                        // they hold then is sent.
                        nameValuePairs.add(new NameValuePair("userTokenFirebase", Base.fcmToken));
                        nameValuePairs.add(new NameValuePair("macAddress", Base.macAddress));
                        httpRequest.url = "https://service.example/Webservice/reqisterCheckAndroid/";
                        httpRequest.params = nameValuePairs;
                        httpRequest.callback = callback;
                        httpRequest.fallbackResponse = "";
                        // No session token is attached. The timeout is 30, with up to 3 retries 5
                        // apart, in the units HttpRequest uses.
                        httpRequest.tokenRequired = false;
                        httpRequest.timeout = 30L;
                        httpRequest.retryCount = 3;
                        httpRequest.retryDelay = 5;
                        httpRequest.execute();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The login link goes straight to WelcomeActivity.
        txtLogin.setOnClickListener(new WelcomeNavigationListener());
    }

    /**
     * Posts rather than showing directly, so the response callback can call it whatever thread it
     * runs on.
     */
    public static void showMessage(RegisterActivity registerActivity, String message) {
        Base.handler.post(new ShowMessageRunnable(registerActivity, message, Boolean.TRUE));
    }
}
