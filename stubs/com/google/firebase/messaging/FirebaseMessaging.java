// Stand-in for Firebase Messaging: no push service behind it. The registration token is made once
// on this device (random) and kept in the "com.google.firebase.messaging" preferences; auto-init is
// read from those preferences, else the manifest meta-data, else on.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    static final String PREFS = "com.google.firebase.messaging";
    private static FirebaseMessaging instance;

    /** The app. */
    public final f4.e_2 a;
    /** Instance-id backend; none here, so tokens come from this device. */
    public final x4.a_2 b = null;
    /** Auto-init holder. */
    public final a_2 g;
    /** One background thread for token work. */
    public final Executor h;

    private FirebaseMessaging(Context context) {
        a = new f4.e_2(context);
        g = new a_2(new f5.d_2());
        h = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Firebase-Messaging");
            t.setDaemon(true);
            return t;
        });
    }

    /** getInstance: the one instance for the current application (a new application, as in a
     *  new test, gets a new instance). */
    public static synchronized FirebaseMessaging c() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || (app != null && instance.a.a != app)) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** isAutoInitEnabled. */
    public boolean f() {
        return g.b();
    }

    /** Makes sure the token exists (created in the background if missing). */
    public void e() {
        h.execute(() -> blockingGetToken());
    }

    /** This device's token: created once and kept. */
    public synchronized String blockingGetToken() {
        a.a();
        SharedPreferences prefs = a.a.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":"
                    + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }

    /** The auto-init setting. */
    public class a_2 {
        /** Data-collection events it listens to while no explicit setting exists. */
        public final f5.d_2 a;
        private boolean initialized;
        /** Handler subscribed to a while d is not set. */
        public f5.p_2 c;
        /** The explicit setting, or null. */
        public Boolean d;

        a_2(f5.d_2 subscriber) {
            a = subscriber;
        }

        /** Reads the stored setting once; without one, follows data-collection events. */
        public synchronized void a() {
            if (initialized) {
                return;
            }
            SharedPreferences prefs = FirebaseMessaging.this.a.a.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.contains("auto_init")) {
                d = prefs.getBoolean("auto_init", false);
            } else {
                c = event -> {
                    if (b()) {
                        e();
                    }
                };
                a.b(c);
            }
            initialized = true;
        }

        /** Whether auto-init is on. */
        public synchronized boolean b() {
            a();
            if (d != null) {
                return d;
            }
            Context context = FirebaseMessaging.this.a.a;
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
