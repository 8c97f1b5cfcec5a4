/*
 * Builds the settings screen: it shows a fixed version label, makes the website and Telegram text
 * views' links clickable, attaches CheckUpdateClickListener to the update button, and, as
 * ProfileFragment does, calls DialogHolder.setup on the root layout when the user's roles are not
 * member.
 */
package app.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.remote.DialogHolder;
import app.remote.UserRoles;

import ir.milad.cloudy.app.noberinotes.R;

import project.main.Base;

public class SettingFragment extends AppFragment {

    public View rootView;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_setting, container, false);
        TextView txtAppVersion = (TextView) rootView.findViewById(R.id.txtVersionName);
        // The version text is a literal and is not read from the installed package.
        txtAppVersion.setText("نسخه نرم افزار: 1.9");

        TextView txtWebSite = (TextView) rootView.findViewById(R.id.txtInfoWebSite);
        // LinkMovementMethod lets taps on links inside the text follow them; without it the links
        // would display but not respond.
        txtWebSite.setMovementMethod(LinkMovementMethod.getInstance());
        TextView txtTelegram = (TextView) rootView.findViewById(R.id.txtInfoTelegram);
        txtTelegram.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnUpdate = (Button) rootView.findViewById(R.id.btnCheckUpdate);
        btnUpdate.setOnClickListener(new CheckUpdateClickListener());

        int accessLevel = Base.user.accessLevel;
        String role = Base.user.roles;
        UserRoles roles = new UserRoles(role);

        if (!roles.isMember()) {
            final ConstraintLayout rootView = this.rootView.findViewById(R.id.root);
            DialogHolder.setup(rootView);
        }

        return rootView;
    }
}
