/*
 * Runs the phone-number step of password recovery. One button sends a recovery code to the entered
 * number, a resend button repeats that while attemptCount allows it, and a confirm button posts
 * the number with the typed code. Each send starts a SendCodeThread on this activity and hands
 * both layouts to CustomerWebService.sendForgotPasswordCode. The confirm request reuses the
 * phoneNumber field set by the last send or resend, so confirming before either sends a null
 * number.
 */
package project.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import http.NameValuePair;


import base.BaseActivity;
import base.SendCodeThread;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.ActivityLauncher;
import app.remote.CustomerWebService;
import app.remote.HttpRequest;
import app.remote.LoginResponseHandler;
import app.remote.StringHelper;

import java.util.ArrayList;

import project.main.Base;

public class ForgetPasswordValidationCodeActivity extends BaseActivity {

    /**
     * Checked by the resend button but never changed in this class. When resending is refused, its
     * value is shown as the number of seconds to wait.
     */
    public int attemptCount;

    /**
     * Number from the last send or resend click, reused by the confirm request.
     */
    public String phoneNumber;

    public Button btnResendConfirmCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_code);

        final LinearLayout lltValidationMobile = findViewById(R.id.lltValidationMobile);
        final EditText edtValidationMobile = findViewById(R.id.edtValidationMobile);
        Button btnValidationSendCode = findViewById(R.id.btnValidationSendCode);

        final LinearLayout lltValidationCode = findViewById(R.id.lltValidationCode);
        final EditText edtValidationCode = findViewById(R.id.edtValidationCode);
        Button btnValidationConfirmationCode = findViewById(R.id.btnValidationConfirmationCode);
        btnResendConfirmCode = findViewById(R.id.btnValidationResendCode);

        btnValidationSendCode.setOnClickListener(v -> {
            phoneNumber = edtValidationMobile.getText().toString();
            // Blank input and numbers that fail ActivityLauncher.isValidMobile each get an error
            // on the field and no request.
            if (StringHelper.isBlank(phoneNumber)) {
                edtValidationMobile.setError("شماره تلفن همراه خالی می باشد");
            } else if (ActivityLauncher.isValidMobile(phoneNumber)) {
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new NameValuePair("phonenumber", phoneNumber));
                CustomerWebService.sendForgotPasswordCode(params, lltValidationMobile, lltValidationCode);
                new SendCodeThread(this).start();
            } else {
                edtValidationMobile.setError("شماره تلفن همراه وارد شده صحیح نمی باشد");
            }
        });

        btnResendConfirmCode.setOnClickListener(v -> {
            // Resending is allowed only while attemptCount is 1 or less. The number is read again
            // from the field, without the blank or format checks of the first send.
            if (attemptCount <= 1) {
                phoneNumber = edtValidationMobile.getText().toString();
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new NameValuePair("phonenumber", phoneNumber));
                CustomerWebService.sendForgotPasswordCode(params, lltValidationMobile, lltValidationCode);
                new SendCodeThread(this).start();
            } else {
                Toast.makeText(Base.context, attemptCount + " ثانیه بعد مجدداً تلاش کنید", Toast.LENGTH_SHORT).show();
            }
        });

        btnValidationConfirmationCode.setOnClickListener(v -> {
            String validationCode = edtValidationCode.getText().toString();
            ArrayList params = new ArrayList<>();
            params.add(new NameValuePair("phonenumber", phoneNumber));
            params.add(new NameValuePair("codeSms", validationCode));
            // Posted without the user token, with a timeout of 30, 3 retries and a retry delay of
            // 5. LoginResponseHandler handles the reply, and an empty string is the fallback
            // response.
            HttpRequest request = new HttpRequest();
            LoginResponseHandler handler = new LoginResponseHandler();
            ArrayList requestParams = new ArrayList<>();
            requestParams.addAll(params);
            request.url = "https://notesapp.example/Webservice/validationConfirmationCodeForgetPassword/";
            request.params = requestParams;
            request.callback = handler;
            request.fallbackResponse = "";
            request.tokenRequired = false;
            request.timeout = 30L;
            request.retryCount = 3;
            request.retryDelay = 5;
            request.execute();
        });

    }
}
