/*
 * Signs the user in with a mobile number and a password. onCreate finds the form views, prefills
 * the number from the launch extras and wires three clicks: the sign-in button checks the fields,
 * shows a progress dialog and sends an HttpRequest whose reply goes to LoginCallback, and the two
 * text links open the registration and password-recovery screens.
 */
package project.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import http.NameValuePair;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.ActivityLauncher;
import app.remote.CancelableDialogRunnable;
import app.remote.DialogHolder;
import app.remote.HttpRequest;
import app.remote.LoginCallback;
import app.remote.StringHelper;
import app.remote.UserDataApi;

import java.util.ArrayList;

import project.main.Base;

/**
 * Sign-in with mobile number and password. The number may come prefilled in the "phonenumber"
 * extra; the reply goes through LoginCallback, which keeps the session and opens the main screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        final EditText edtMobile = findViewById(R.id.edtLoginMobile);
        final EditText edtPassword = findViewById(R.id.edtLoginPassword);
        Button btnLogin = findViewById(R.id.btnLogin);
        TextView txtRegister = findViewById(R.id.txtRegister);
        TextView txtForgetPassword = findViewById(R.id.txtForgetPassword);

        Bundle extras = getIntent().getExtras();
        // getExtras is null when the screen is opened without extras, and a blank number is
        // skipped so that the field stays empty rather than taking whitespace.
        if (extras != null && !StringHelper.isBlank(extras.getString("phonenumber"))) {
            edtMobile.setText(extras.getString("phonenumber"));
        }

        btnLogin.setOnClickListener(v -> {
            String mobile = edtMobile.getText().toString();
            String password = edtPassword.getText().toString();
            // Checks run in field order and stop at the first failure.
            if (StringHelper.isBlank(mobile)) {
                edtMobile.setError("شماره تلفن همراه خالی می باشد");
                return;
            }
            if (!ActivityLauncher.isValidMobile(mobile)) {
                edtMobile.setError("شماره تلفن همراه وارد شده صحیح نمی باشد");
                return;
            }
            if (StringHelper.isBlank(password)) {
                edtPassword.setError("رمز عبور خالی می باشد");
                return;
            }
            // The holder goes into a static field of UserDataApi rather than a local, so it
            // outlives this click and code outside this activity can reach it.
            UserDataApi.loadingDialog = new DialogHolder(this);
            // Posted through Base.handler, so the dialog is shown on the main thread after this
            // click handler has returned.
            Base.handler.post(new CancelableDialogRunnable("در حال اتصال به سرور...", Boolean.FALSE));
            ArrayList<NameValuePair> params = new ArrayList<>();
            params.add(new NameValuePair("mobile", mobile));
            params.add(new NameValuePair("password", password));
            // The device's push token is sent with the credentials as Base.fcmToken holds it at
            // the moment of the click.
            params.add(new NameValuePair("userTokenFirebase", Base.fcmToken));
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://service.example/Webservice/loginCheckAndroid/";
            httpRequest.params = params;
            httpRequest.callback = new LoginCallback();
            httpRequest.fallbackResponse = "";
            // No session token is attached, because this request is the one whose reply
            // LoginCallback keeps as the session.
            httpRequest.tokenRequired = false;
            httpRequest.timeout = 30;
            httpRequest.retryCount = 3;
            httpRequest.retryDelay = 5;
            httpRequest.execute();
        });

        // Registration starts at PrivacyActivity rather than at a sign-up form.
        txtRegister.setOnClickListener(v -> ActivityLauncher.launch(PrivacyActivity.class));
        txtForgetPassword.setOnClickListener(v -> ActivityLauncher.launch(ForgetPasswordValidationCodeActivity.class));
    }
}
