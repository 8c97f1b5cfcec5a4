package app.adapter;

import android.content.Intent;
import android.view.View;

import app.remote.ActivityLauncher;

import project.activity.EditReminderActivity;

/**
 * edit adapter
 */
public final class ReminderEditListener implements View.OnClickListener {

    public final int position;

    public ReminderEditListener(int position){
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the edit screen with the reminder's index in the full list under the
        // "POSITION" extra. No reminder id is passed.
        ActivityLauncher.launch
                (
                        EditReminderActivity.class,
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        false,
                        "POSITION", this.position
                );
    }

}
