/*
 * Logs the user out: drops the in-memory token, wipes every key in the MySession preferences, so
 * the JWTUNIQUE removal is covered by clear, and opens SplashActivity through ActivityLauncher.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.remote.ActivityLauncher;

import project.activity.SplashActivity;
import project.main.Base;

public final class LogoutClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        Base.token = null;
        final SharedPreferences session = Base.appContext.getSharedPreferences("MySession", Context.MODE_PRIVATE);
        SharedPreferences.Editor editSession = session.edit();
        editSession.remove("JWTUNIQUE");
        editSession.clear();
        editSession.apply();
        ActivityLauncher.launch(SplashActivity.class);
    }
}
