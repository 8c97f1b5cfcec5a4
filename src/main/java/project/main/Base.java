package project.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import model.AppState;
import model.Customer;
import model.Invoice;
import model.Note;
import model.Reminder;

/**
 * The application: state that every screen shares. Screens set context when they come forward,
 * web callbacks fill the lists and post UI work to handler.
 */
public class Base extends Application {
    /** The screen in front; toasts and dialogs of shared code are shown on it. */
    public static Activity context;
    public static Context appContext;
    /** Runs posted work on the main thread. */
    public static Handler handler;
    /** The session token (JWTUNIQUE) sent with each request of the signed-in user. */
    public static String token;
    /** This device's push token. */
    public static String fcmToken;
    /** The signed-in user; null until sign-in. */
    public static AppState user;
    /** Whether the account has a paid membership. */
    public static boolean subscribed;
    public static String macAddress;
    public static ArrayList<Customer> customers = new ArrayList<>();
    public static ArrayList<Note> notes = new ArrayList<>();
    public static ArrayList<Reminder> reminders = new ArrayList<>();
    public static ArrayList<Invoice> invoices = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        handler = new Handler(Looper.getMainLooper());
    }
}
