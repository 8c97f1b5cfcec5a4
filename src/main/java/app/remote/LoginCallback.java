/*
 * Handles the login reply: after a successful parse it saves the Firebase token and JWT to the
 * "MySession" preferences, sets Base.token from them and opens MainActivity. On error it dismisses
 * the dialog and hands the code to CustomerWebService.handleError.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import project.activity.MainActivity;
import project.main.Base;

public final class LoginCallback implements HttpRequest.ResponseCallback {
    @Override
    public final void onResponse(String str) {
        Log.d("abri", "data: " + str);
        if (str != null && UserDataApi.parseLoginResponse(str)) {
            SharedPreferences sharedPreferences = Base.appContext.getSharedPreferences("MySession", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("TOKENFIREBASE", Base.user.tokenFirebase);
            edit.putString("JWTUNIQUE", Base.user.jwtUnique);
            edit.apply();
            FirebaseMessaging.getInstance().isAutoInitEnabled();
            // apply() updates the in-memory preferences at once, so this read already returns the
            // JWT just saved.
            Base.token = sharedPreferences.getString("JWTUNIQUE", null);
            ActivityLauncher.launch(MainActivity.class);
        }
    }

    @Override
    public final void onError(int i) {
        UserDataApi.loadingDialog.getClass();
        DialogHolder.dialog.dismiss();
        CustomerWebService.handleError(i);
    }
}
