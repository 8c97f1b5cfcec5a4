/*
 * Shows the privacy screen with a link-enabled design credit and two ways forward. The register
 * button opens RegisterValidationCodeActivity and the login text opens WelcomeActivity, both
 * through ActivityLauncher.launch.
 */
package project.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import base.BaseActivity;

import ir.milad.cloudy.app.noberinotes.R;

import app.remote.ActivityLauncher;

public class PrivacyActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Button btnPrivacyRegister = findViewById(R.id.btnRegister);
        TextView btnPrivacyLogin = findViewById(R.id.txtLogin);
        TextView txtAppDesign = findViewById(R.id.txtAppDesign);
        // Lets links in the design credit respond to taps.
        txtAppDesign.setMovementMethod(LinkMovementMethod.getInstance());

        btnPrivacyRegister.setOnClickListener(v -> {
            ActivityLauncher.launch(RegisterValidationCodeActivity.class);
        });

        btnPrivacyLogin.setOnClickListener(v -> {
            ActivityLauncher.launch(WelcomeActivity.class);
        });
    }
}
