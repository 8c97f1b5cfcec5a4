// Stand-in for Firebase Messaging: no push service behind it. The registration token is made once
// on this device (random) and kept in the "com.google.firebase.messaging" preferences; auto-init is
// read from those preferences, else the manifest meta-data, else on.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    static final String PREFS = "com.google.firebase.messaging";
    private static FirebaseMessaging instance;

    /** The app. */
    public final FirebaseApp firebaseApp;
    /** Instance-id backend; none here, so tokens come from this device. */
    public final FirebaseInstanceIdInternal iid = null;
    /** Auto-init holder. */
    public final AutoInit autoInit;
    /** One background thread for token work. */
    public final Executor initExecutor;

    private FirebaseMessaging(Context context) {
        firebaseApp = new FirebaseApp(context);
        autoInit = new AutoInit(new Subscriber());
        initExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Firebase-Messaging");
            t.setDaemon(true);
            return t;
        });
    }

    /** The one instance for the current application (a new application, as in a
     *  new test, gets a new instance). */
    public static synchronized FirebaseMessaging getInstance() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || (app != null && instance.firebaseApp.applicationContext != app)) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInit.isEnabled();
    }

    /** Makes sure the token exists (created in the background if missing). */
    public void startSyncIfNecessary() {
        initExecutor.execute(() -> blockingGetToken());
    }

    /** This device's token: created once and kept. */
    public synchronized String blockingGetToken() {
        firebaseApp.checkNotDeleted();
        SharedPreferences prefs = firebaseApp.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":"
                    + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }

    /** The auto-init setting. */
    public class AutoInit {
        /** Data-collection events it listens to while no explicit setting exists. */
        public final Subscriber subscriber;
        private boolean initialized;
        /** Handler subscribed while autoInitEnabled is not set. */
        public EventHandler dataCollectionDefaultChangeEventHandler;
        /** The explicit setting, or null. */
        public Boolean autoInitEnabled;

        AutoInit(Subscriber subscriber) {
            this.subscriber = subscriber;
        }

        /** Reads the stored setting once; without one, follows data-collection events. */
        public synchronized void initialize() {
            if (initialized) {
                return;
            }
            SharedPreferences prefs = FirebaseMessaging.this.firebaseApp.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.contains("auto_init")) {
                autoInitEnabled = prefs.getBoolean("auto_init", false);
            } else {
                dataCollectionDefaultChangeEventHandler = event -> {
                    if (isEnabled()) {
                        startSyncIfNecessary();
                    }
                };
                subscriber.subscribe(dataCollectionDefaultChangeEventHandler);
            }
            initialized = true;
        }

        /** Whether auto-init is on. */
        public synchronized boolean isEnabled() {
            initialize();
            if (autoInitEnabled != null) {
                return autoInitEnabled;
            }
            Context context = FirebaseMessaging.this.firebaseApp.applicationContext;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                    return info.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return true;
        }
    }
}
