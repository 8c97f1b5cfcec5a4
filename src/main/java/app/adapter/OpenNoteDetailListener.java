package app.adapter;

import android.content.Intent;
import android.view.View;

import app.remote.ActivityLauncher;

import project.activity.DetailNoteActivity;

/**
 * Opens note details with the item's index in the full list under the key "POSITION".
 */
public final class OpenNoteDetailListener implements View.OnClickListener {

	public final int position;

	@Override
	public final void onClick(View view) {
		ActivityLauncher.launch(DetailNoteActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, Boolean.FALSE,
				"POSITION", position);
	}

	public OpenNoteDetailListener(int position) {
		this.position = position;
	}

}
