/*
 * Hosts the main screen. It turns on Firebase Cloud Messaging auto-init, fetches the registration
 * token and reports it to the server. It then shows one fragment in fragmentContainerView, picked
 * from the NavigationSelectedItem extra or from the bottom navigation. Token handling runs
 * asynchronously in a task listener, while fragment switching goes through showFragment, which
 * both the start-up code and the navigation listener call. Lifecycle callbacks keep Base.context
 * pointing at this activity.
 */
package project.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import http.NameValuePair;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.EventHandler;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FetchTokenRunnable;
import com.google.firebase.messaging.FirebaseMessaging;


import base.BaseActivity;

import app.ui.CustomerListFragment;
import app.ui.NoteListFragment;
import app.ui.ProfileFragment;
import app.ui.SettingFragment;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.HttpRequest;
import app.remote.StringHelper;
import app.remote.TokenUpdateHandler;

import java.util.ArrayList;

import project.fragment.ReminderFragment;
import project.main.Base;


public class MainActivity extends BaseActivity {

    public static final int DEFAULT_SELECTION = 0;
    /**
     * Bottom navigation bar. Its selected item is set before the first fragment is shown, and its
     * listener swaps fragments afterwards.
     */
    public BottomNavigationView bottomNav;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseMessaging.getInstance().isAutoInitEnabled();

        // enable FCM auto-init and persist the setting
        FirebaseMessaging.AutoInit autoInit = FirebaseMessaging.getInstance().autoInit;
        // Inside the lock on the AutoInit object, several steps run in turn. It is initialized,
        // and its handler for data-collection default changes is unsubscribed so those events no
        // longer reach it. Then auto_init is saved as true in the com.google.firebase.messaging
        // preferences, a sync starts if needed, and the in-memory flag is set to true.
        synchronized (autoInit) {
            autoInit.initialize();
            EventHandler eventHandler = autoInit.dataCollectionDefaultChangeEventHandler;
            if (eventHandler != null) {
                autoInit.subscriber.unsubscribe(eventHandler);
                autoInit.dataCollectionDefaultChangeEventHandler = null;
            }
            FirebaseApp app = FirebaseMessaging.getInstance().firebaseApp;
            // Checks that the FirebaseApp has not been deleted before its application context is
            // used.
            app.checkNotDeleted();
            SharedPreferences.Editor autoInitEditor = app.applicationContext.getSharedPreferences("com.google.firebase.messaging", MODE_PRIVATE).edit();
            autoInitEditor.putBoolean("auto_init", true);
            autoInitEditor.apply();
            FirebaseMessaging.getInstance().startSyncIfNecessary();
            autoInit.autoInitEnabled = Boolean.TRUE;
        }

        // request the FCM registration token
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        FirebaseInstanceIdInternal instanceIdInternal = messaging.iid;
        Task tokenTask;
        // When an instance-id component is present, its token task is used. Otherwise
        // FetchTokenRunnable runs on the messaging init executor and completes a new
        // TaskCompletionSource, whose task then gets the listener.
        if (instanceIdInternal != null) {
            tokenTask = instanceIdInternal.getTokenTask();
        } else {
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            messaging.initExecutor.execute(new FetchTokenRunnable(messaging, taskSource));
            tokenTask = taskSource.getTask();
        }
        tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public final void onComplete(Task<String> task) {
                // On failure the token is neither stored nor sent. A warning is logged under tag
                // abri, with the exception when one exists.
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception == null)
                        Log.w("abri", "Fetching FCM registration token failed");
                    else
                        Log.w("abri", "Fetching FCM registration token failed", exception);
                    return;
                }

                // The token is kept in Base.fcmToken and in the "MySession" preferences under
                // TOKENFIREBASE, then sent to the server together with Base.token.
                Base.fcmToken = task.getResult();

                Log.d("abri", "Token Firebase: " + Base.fcmToken);

                SharedPreferences pref = Base.appContext.getSharedPreferences("MySession", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("TOKENFIREBASE", Base.fcmToken);
                editor.apply();

                // The server request carries the session token and the FCM token without the
                // token-required flag, with timeout 30, 3 retries, retry delay 5 and an empty
                // fallback response.
                TokenUpdateHandler callback = new TokenUpdateHandler();
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new NameValuePair("token", Base.token));
                params.add(new NameValuePair("tokenFirebase", Base.fcmToken));
                HttpRequest request = new HttpRequest();
                request.url = "https://notesapp.example/Webservice/updateTokenFirebaseByUserToken/";
                request.params = params;
                request.callback = callback;
                request.fallbackResponse = "";
                request.tokenRequired = false;
                request.timeout = 30L;
                request.retryCount = 3;
                request.retryDelay = 5;
                request.execute();
            }
        });

        bottomNav = findViewById(R.id.bottom_nav);
        Bundle b = getIntent().getExtras();
        Class fragment;
        // Maps the NavigationSelectedItem extra to a nav item and fragment. Any other value, or no
        // extras at all, selects reminders.
        if (b != null) {
            String item = b.getString("NavigationSelectedItem");
            if (item.equals("profile")) {
                bottomNav.setSelectedItemId(R.id.item_profile);
                fragment = ProfileFragment.class;
            } else if (item.equals("settings")) {
                bottomNav.setSelectedItemId(R.id.item_settings);
                fragment = SettingFragment.class;
            } else if (item.equals("notes")) {
                bottomNav.setSelectedItemId(R.id.item_notes);
                fragment = NoteListFragment.class;
            } else if (item.equals("reminders")) {
                bottomNav.setSelectedItemId(R.id.item_reminders);
                fragment = ReminderFragment.class;
            } else if (item.equals("customers")) {
                bottomNav.setSelectedItemId(R.id.item_customers);
                fragment = CustomerListFragment.class;
            } else {
                bottomNav.setSelectedItemId(R.id.item_reminders);
                fragment = ReminderFragment.class;
            }
        } else {
            bottomNav.setSelectedItemId(R.id.item_reminders);
            fragment = ReminderFragment.class;
        }
        // Shows the chosen fragment directly. The listener is attached only afterwards, so the
        // setSelectedItemId calls above do not reach it.
        showFragment(fragment);

        bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem item) {
                // An id matching no item leaves fragment null. newInstance then throws inside
                // showFragment, where the exception is caught and printed, and no replacement
                // happens.
                Class fragment = null;
                if (item.getItemId() == R.id.item_reminders) {
                    fragment = ReminderFragment.class;
                } else if (item.getItemId() == R.id.item_customers) {
                    fragment = CustomerListFragment.class;
                } else if (item.getItemId() == R.id.item_notes) {
                    fragment = NoteListFragment.class;
                } else if (item.getItemId() == R.id.item_settings) {
                    fragment = SettingFragment.class;
                } else if (item.getItemId() == R.id.item_profile) {
                    fragment = ProfileFragment.class;
                }
                showFragment(fragment);
                // Brings the bar above the fragment container after each switch. Returning true
                // marks the tapped item as selected.
                bottomNav.bringToFront();
                return true;
            }
        });
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Each lifecycle step sets Base.context so that shared code targets this screen.
        Base.context = this;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Base.context = this;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Base.context = this;
    }

    /**
     * Needs a class with a public no-argument constructor, since newInstance creates the fragment.
     * The new fragment replaces the one in fragmentContainerView through a BackStackRecord that is
     * committed directly and never added to the back stack. A failure while creating it is
     * printed, and nothing is replaced.
     */
    public final void showFragment(Class<? extends Fragment> fragmentClass) {

        Base.handler.post(new FragmentSwitchTask());

        StringHelper.isBlank(null);
        try {
            final Fragment fragment = fragmentClass.newInstance();
            // this activity's fragment manager
            FragmentManager fm = mFragments.mHost.mFragmentManager;
            BackStackRecord transaction = new BackStackRecord(fm);
            transaction.doAddOp(R.id.fragmentContainerView, fragment, null, BackStackRecord.OP_REPLACE);
            transaction.commitInternal(false);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
