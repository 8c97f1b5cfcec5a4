package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.remote.HttpRequest;
import app.remote.PermissionManager;
import project.activity.SplashActivity;
import project.activity.WelcomeActivity;
import project.main.Base;
import webservice.WebService;

/**
 * The app's host under Robolectric: starts the stand-in web service (once), points the app at it,
 * starts SplashActivity and opens each screen that the app starts, as Android would.
 */
public final class AppHost {
    public static WebService service;
    public Activity current;

    public AppHost() {
        if (service == null) {
            service = WebService.start(0);
        }
        System.setProperty(HttpRequest.SERVICE_URL, service.baseUrl());
        Base.user = null;
        Base.token = null;
        Base.subscribed = false;
        Base.customers.clear();
        Base.notes.clear();
        Base.reminders.clear();
        Base.invoices.clear();
        PermissionManager.requests.clear();
        PermissionManager.idle = true;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app; the user allows the permissions it asks for. */
    public SplashActivity start() {
        shadowOf(app()).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECEIVE_SMS");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        current = splash;
        return splash;
    }

    /** Runs the main thread, opening started screens, until the screen in front is a cls. */
    public <T extends Activity> T waitFor(Class<T> cls) {
        waitUntil(() -> cls.isInstance(current));
        return cls.cast(current);
    }

    /** Runs the main thread, opening started screens, until the condition holds (at most 40 s). */
    public void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + current);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the started screen as Android would, and makes it the one in front. */
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, intent).setup().get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the app's DateTimePicker: this date, then this time, in its two open dialogs. */
    public void pickDateTime(int year, int month, int day, int hour, int minute) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !time.isShowing());
    }

    /** Signs a user that the service already knows in through the sign-in screen. */
    public void signIn(String mobile, String password) {
        start();
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        ((EditText) welcome.findViewById(ir.milad.cloudy.app.noberinotes.R.id.edtLoginMobile)).setText(mobile);
        ((EditText) welcome.findViewById(ir.milad.cloudy.app.noberinotes.R.id.edtLoginPassword)).setText(password);
        welcome.findViewById(ir.milad.cloudy.app.noberinotes.R.id.btnLogin).performClick();
        waitFor(project.activity.MainActivity.class);
    }

    /** Registers a new user on the service and signs in; returns the user's session token. */
    public String signInNewUser(String mobile) {
        String token = service.addUser(mobile, "secret1", "کاربر آزمون", "مجموعه");
        signIn(mobile, "secret1");
        return token;
    }

    /** The texts a person sees on the screen: shown text views, their hints when empty. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
