package app.adapter;

import android.content.Intent;
import android.view.View;

import app.remote.ActivityLauncher;

import project.activity.EditCustomerActivity;

/**
 * Opens the customer editor with the item's index in the full list under the key "POSITION".
 */
public final class OpenEditCustomerListener implements View.OnClickListener {
	public final int position;

	@Override
	public final void onClick(View view) {
		ActivityLauncher.launch(EditCustomerActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, Boolean.FALSE,
				"POSITION", position);
	}

	public OpenEditCustomerListener(int position) {
		this.position = position;
	}

}
