package app.adapter;

import android.content.Intent;
import android.view.View;

import app.remote.ActivityLauncher;

import project.activity.DetailReminderActivity;

/*
 * proses detail adapter
 * */
public final class ReminderDetailListener implements View.OnClickListener {

    public final int position;

    public ReminderDetailListener(int position){
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the detail screen with the reminder's index in the full list under the
        // "POSITION" extra. No reminder id is passed.
        ActivityLauncher.launch
                (
                        DetailReminderActivity.class,
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        false,
                        "POSITION", this.position
                );
    }

}
