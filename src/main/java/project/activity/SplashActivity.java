/*
 * Startup screen. It shows a version label and records whether RECEIVE_SMS is granted. On Android
 * 13 and later it registers a permission launcher and asks for POST_NOTIFICATIONS, leaving the
 * next step to ResultCallback. Earlier versions start NavigateThread if SMS is already granted,
 * and otherwise queue an SMS request with PermissionManager. Results for that queue come back
 * through onRequestPermissionsResult, which matches them against PermissionManager's shared static
 * list. checkSessionAndNavigate picks the next screen from the stored JWT.
 */
package project.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.google.firebase.messaging.FirebaseMessaging;

import base.BaseActivity;
import base.NavigateThread;

import callback.ResultCallback;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.ActivityLauncher;
import app.remote.PermissionManager;
import app.remote.StringHelper;
import app.remote.UserDataApi;

import java.util.ArrayList;

import project.main.Base;

public class SplashActivity extends BaseActivity {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Set in onCreate and again by the grant callback when the SMS request succeeds.
     */
    public boolean smsPermissionGranted;
    public ActivityResultLauncher permissionLauncher;
    public boolean notificationPermissionRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView)findViewById(R.id.txtVersionName)).setText("\u0646\u0633\u062e\u0647 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631: 1.9");

        FirebaseMessaging.getInstance().isAutoInitEnabled();

        // Checked on every Android version, but only the pre-13 branch uses it directly.
        this.smsPermissionGranted = ContextCompat.checkSelfPermission(this, "android.permission.RECEIVE_SMS") == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            // The permission result goes to ResultCallback, built with this activity.
            ResultCallback callback = new ResultCallback(8, this);
            // Registering with a LifecycleOwner has to happen before the activity reaches STARTED,
            // which is why it is done in onCreate. getAndIncrement keeps each registration key
            // unique.
            this.permissionLauncher = mActivityResultRegistry.register("activity_rq#" + mNextLocalRequestCode.getAndIncrement(),
                    this,
                    contract,
                    callback);
            if (!notificationPermissionRequested) {
                this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                this.notificationPermissionRequested = true;
            }
        } else {
            if (smsPermissionGranted) {
                new NavigateThread(this).start();
            } else {
                requestSmsPermission();
            }
        }
    }

    /**
     * A blank or missing JWT in "MySession" sends the user to the welcome screen. Otherwise user
     * info is fetched. Base.token is overwritten either way, with null when absent.
     */
    public static void checkSessionAndNavigate(SplashActivity splashActivity) {
        SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("MySession",
                Context.MODE_PRIVATE);
        final String jwtToken = sharedPreferences.getString("JWTUNIQUE", null);
        Base.token = jwtToken;
        if (StringHelper.isBlank(jwtToken)) {
            ActivityLauncher.launch(WelcomeActivity.class);
        } else {
            UserDataApi.fetchUserInfo();
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the result to a queued request by request code. Only the first grant result is
        // read, since each queued request holds a single permission; an interrupted request
        // (empty results) counts as refused.
        for (PermissionManager manager : (ArrayList<PermissionManager>) PermissionManager.requests) {
            if (requestCode == manager.requestCode){
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if (manager.grantCallback != null){
                        manager.grantCallback.onGrant();
                    }
                } else {
                    if (manager.denyCallback != null){
                        manager.denyCallback.onDeny();
                    }
                }
                // Marks the request done before processQueue moves to the next one. The loop keeps
                // scanning, so every request with this code is resolved.
                manager.handled = true;
                PermissionManager.processQueue();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void requestSmsPermission() {
        // Adds a request to PermissionManager's shared queue. The grant callback starts
        // navigation, and the deny callback shows a dialog that can ask again.
        PermissionManager manager = new PermissionManager(this);
        PermissionManager.PermissionGrantCallback grantCallback = new PermissionManager.PermissionGrantCallback() {
            @Override
            public void onGrant() {
                smsPermissionGranted = true;
                new NavigateThread(SplashActivity.this).start();
            }
        };
        // An empty rationale callback: nothing is shown before the request.
        PermissionManager.PermissionRationaleCallback rationaleCallback = new PermissionManager.PermissionRationaleCallback() {};
        PermissionManager.PermissionDenyCallback denyCallback = new PermissionManager.PermissionDenyCallback() {
            @Override
            public void onDeny() {
                // The dialog has only an "Ask me again" button, handled by AskAgainClickListener.
                // Dismissing it any other way leaves the splash screen waiting.
                new AlertDialog.Builder(SplashActivity.this)
                        .setTitle("Permission Required")
                        .setMessage("Receiving SMS required for app")
                        .setPositiveButton("Ask me again", new AskAgainClickListener(SplashActivity.this))
                        .create()
                        .show();
            }
        };
        // The manager is in the list before its fields are set. That is harmless, since the queue
        // is only processed after they are assigned.
        PermissionManager.requests.add(manager);
        // The counter is pre-incremented, so with a counter of 0 this request gets code 1, the
        // value matched in onRequestPermissionsResult.
        manager.requestCode = ++PermissionManager.requestCounter;
        manager.permission = "android.permission.RECEIVE_SMS";
        manager.grantCallback = grantCallback;
        manager.denyCallback = denyCallback;
        manager.rationaleCallback = rationaleCallback;
        // Start processing only when no request is currently in progress
        if (PermissionManager.idle) {
            PermissionManager.processQueue();
            PermissionManager.idle = false;
        }
    }
}
