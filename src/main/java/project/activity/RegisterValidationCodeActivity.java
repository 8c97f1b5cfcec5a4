/*
 * Verifies a phone number in two steps. First the user enters a mobile number, which is checked
 * and sent through CustomerWebService.sendRegisterCode. Then the user enters the SMS code, which
 * is posted with the stored phoneNumber to the confirmation service, and RegisterResponseHandler
 * receives the reply. The send and resend buttons share the secondsRemaining gate. While it is
 * above 1, sending is refused with a toast showing the seconds left. Each accepted send starts a
 * new SendCodeThread bound to this activity.
 */
package project.activity;

import android.os.Bundle;
import android.view.View;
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
import app.remote.RegisterResponseHandler;
import app.remote.StringHelper;

import java.util.ArrayList;

import project.main.Base;

public class RegisterValidationCodeActivity extends BaseActivity {

    /**
     * Set by the send and resend clicks and read by the confirmation click. It stays null until
     * one of them runs, and confirmation posts whatever it holds.
     */
    public String phoneNumber;
    public Button btnResendCode;
    /**
     * Only read in this class. It starts at 0, so the first send is allowed.
     */
    public int secondsRemaining;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_code);

        final LinearLayout lltValidationMobile = findViewById(R.id.lltValidationMobile);
        final EditText edtValidationMobile = findViewById(R.id.edtValidationMobile);
        final Button btnValidationSendCode = findViewById(R.id.btnValidationSendCode);

        final LinearLayout lltValidationCode = findViewById(R.id.lltValidationCode);
        final EditText edtValidationCode = findViewById(R.id.edtValidationCode);
        final Button btnValidationConfirmationCode = findViewById(R.id.btnValidationConfirmationCode);


        btnResendCode = findViewById(R.id.btnValidationResendCode);

        btnValidationSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is allowed at 1 or less, not only at 0.
                if (secondsRemaining <= 1) {
                    phoneNumber = edtValidationMobile.getText().toString();
                    // Blankness is checked before format, so an empty field and a malformed number
                    // get different errors.
                    if (!StringHelper.isBlank(phoneNumber)) {
                        if (ActivityLauncher.isValidMobile(phoneNumber)) {
                            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            nameValuePairs.add(new NameValuePair("phonenumber", phoneNumber));
                            // The thread starts right after the request call, without waiting for
                            // a reply. It starts even if the request fails.
                            CustomerWebService.sendRegisterCode(nameValuePairs, lltValidationMobile, lltValidationCode);
                            new SendCodeThread(RegisterValidationCodeActivity.this).start();
                        } else {
                            edtValidationMobile.setError("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc \u0628\u0627\u0634\u062f");
                        }
                    } else {
                        edtValidationMobile.setError("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062e\u0627\u0644\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f");
                    }
                } else {
                    Toast.makeText(Base.context, secondsRemaining + " \u062b\u0627\u0646\u06cc\u0647 \u0628\u0639\u062f \u0645\u062c\u062f\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnValidationConfirmationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is not checked, so an empty code is still posted.
                final String codeSms = edtValidationCode.getText().toString();
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new NameValuePair("phonenumber", phoneNumber));
                nameValuePairs.add(new NameValuePair("codeSms", codeSms));

                HttpRequest httpRequest = new HttpRequest();
                RegisterResponseHandler responseHandler = new RegisterResponseHandler();
                // Holds the same pairs as nameValuePairs. The request gets this copy.
                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                params.addAll(nameValuePairs);
                httpRequest.url = "https://service.example/Webservice/validationConfirmationCodeRegister/";
                httpRequest.params = params;
                httpRequest.callback = responseHandler;
                httpRequest.fallbackResponse = "";
                // Uses the same settings as registration: no token, a timeout of 30, and 3 retries
                // 5 apart.
                httpRequest.tokenRequired = false;
                httpRequest.timeout = 30L;
                httpRequest.retryCount = 3;
                httpRequest.retryDelay = 5;
                httpRequest.execute();
            }
        });

        btnResendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend re-reads the number but skips the blank and format checks the send button
                // makes, so any text in the field is sent.
                if (secondsRemaining <= 1) {
                    phoneNumber = edtValidationMobile.getText().toString();
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new NameValuePair("phonenumber", phoneNumber));
                    CustomerWebService.sendRegisterCode(nameValuePairs, lltValidationMobile, lltValidationCode);
                    new SendCodeThread(RegisterValidationCodeActivity.this).start();
                } else {
                    Toast.makeText(Base.context, secondsRemaining + " \u062b\u0627\u0646\u06cc\u0647 \u0628\u0639\u062f \u0645\u062c\u062f\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
