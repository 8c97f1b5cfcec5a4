package app.adapter;

import android.content.Intent;
import android.view.View;

import app.remote.ActivityLauncher;

import project.activity.EditNoteActivity;

/**
 * Opens the note editor with the item's index in the full list under the key "POSITION".
 */
public final class OpenNoteEditListener implements View.OnClickListener {

	public final int position;

	@Override
	public final void onClick(View view) {
		ActivityLauncher.launch(EditNoteActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, Boolean.FALSE,
				"POSITION", position);
	}

	public OpenNoteEditListener(int position) {
		this.position = position;
	}

}
