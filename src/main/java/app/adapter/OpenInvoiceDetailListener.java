/*
 * Opens DetailInvoiceActivity for an invoice row. It logs the position, then passes it under
 * "POSITION" with a new-task flag and a Boolean.FALSE argument.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.remote.ActivityLauncher;

import project.activity.DetailInvoiceActivity;

import common.AppLogger;

public final class OpenInvoiceDetailListener implements View.OnClickListener {
	public final int position;

	@Override
	public final void onClick(View view) {
		AppLogger.log("LOG", "Aposition: " + this.position);
		ActivityLauncher.launch(DetailInvoiceActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, Boolean.FALSE, "POSITION", position);
	}

	public OpenInvoiceDetailListener(int position) {
		this.position = position;
	}

}
