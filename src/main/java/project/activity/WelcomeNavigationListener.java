/*
 * Click listener that opens WelcomeActivity through ActivityLauncher, whichever view was clicked.
 */
package project.activity;

import android.view.View;

import app.remote.ActivityLauncher;

public final class WelcomeNavigationListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ActivityLauncher.launch(WelcomeActivity.class);
    }
}
