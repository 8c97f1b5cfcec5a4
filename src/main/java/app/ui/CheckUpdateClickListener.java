package app.ui;

import android.view.View;
import android.widget.Toast;

import app.remote.ApkUpdateTask;

import project.main.Base;

/**
 * Starts an update check that downloads the APK from a fixed URL.
 */
public final class CheckUpdateClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        Toast.makeText(Base.appContext, "در حال بررسی، در صورت وجود فایل جدید مراحل نصب برای شما باز می شود.", Toast.LENGTH_SHORT).show();
        final ApkUpdateTask task = new ApkUpdateTask();
        // The task is given the application context rather than Base.context itself.
        task.context = Base.context.getApplicationContext();
        // Passed as a String[]: the raw task would wrap a single argument in an Object[], which
        // doInBackground cannot cast to String[].
        task.execute(new String[]{"https://notes.example/app/app-notes.apk"});
    }
}
