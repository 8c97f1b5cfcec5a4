/*
 * Builds the profile screen from the shared Base.user: it inflates the layout, fills the name,
 * mobile, email, nickname, collection-name and date views, and wires the logout, invoice and
 * collection-name listeners. Blank fields are replaced by placeholder text that is also written
 * back into Base.user, so later readers such as CollectionNameEditListener see the placeholder.
 * Roles are turned into a comma-joined access label, Base.fcmToken is reloaded from the MySession
 * preferences, and users whose roles are not member get DialogHolder.setup on the root layout.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.AppLogger;
import app.remote.DateFormatter;
import app.remote.DialogHolder;
import app.remote.StringHelper;
import app.remote.UserRoles;

import ir.milad.cloudy.app.noberinotes.R;

import project.main.Base;

public class ProfileFragment extends AppFragment {

    public View rootView;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_profile, container, false);

        TextView txtUserFullname, txtUserMobile;
        txtUserFullname = (TextView) rootView.findViewById(R.id.userProfileFullname);
        txtUserMobile = (TextView) rootView.findViewById(R.id.userProfileMobile);
        // The fallback is stored in Base.user before use, so the greeting and the full-name field
        // below both show it.
        if (StringHelper.isBlank(Base.user.fullName)) {
            Base.user.fullName = "فلانی";
        }
        txtUserFullname.setText("کاربر گرامی " + Base.user.fullName);
        txtUserMobile.setText(Base.user.mobile);

        final ImageButton imgBtnUserLogout = (ImageButton) rootView.findViewById(R.id.btnUserLogout);
        imgBtnUserLogout.setOnClickListener(new LogoutClickListener());

        Button btnAccountingPayed = (Button) rootView.findViewById(R.id.btnAccountingPayed);
        btnAccountingPayed.setOnClickListener(new AccountingPayedClickListener());

        Button btnAccountingNoPayed = (Button) rootView.findViewById(R.id.btnAccountingNoPayed);
        btnAccountingNoPayed.setOnClickListener(new AccountingNoPayedClickListener());

        TextView txtProfileMobile = (TextView) rootView.findViewById(R.id.txtProfileMobile);
        TextView txtProfileEmail = (TextView) rootView.findViewById(R.id.txtProfileEmail);
        TextView txtProfileFullname = (TextView) rootView.findViewById(R.id.txtProfileFullname);
        TextView txtProfileNickname = (TextView) rootView.findViewById(R.id.txtProfileNickname);
        final EditText edtProfileCollectionName = (EditText) rootView.findViewById(R.id.edtProfileCollectionName);
        TextView txtProfileAccess = (TextView) rootView.findViewById(R.id.txtProfileAccess);
        TextView txtProfileRegisterTime = (TextView) rootView.findViewById(R.id.txtProfileRegisterTime);
        TextView txtProfileLastVisitTime = (TextView) rootView.findViewById(R.id.txtProfileLastVisitTime);
        final ImageView imgEditProfileCollectionName = (ImageView) rootView.findViewById(R.id.imgEditProfileCollectionName);

        if (StringHelper.isBlank(Base.user.nickname))
            Base.user.nickname = "خالی";
        if (StringHelper.isBlank(Base.user.collectionName))
            Base.user.collectionName = "خالی";
        if (StringHelper.isBlank(Base.user.email))
            Base.user.email = "خالی";

        txtProfileMobile.setText(Base.user.mobile);
        txtProfileEmail.setText(Base.user.email);
        txtProfileFullname.setText(Base.user.fullName);
        txtProfileNickname.setText(Base.user.nickname);
        edtProfileCollectionName.setText(Base.user.collectionName);

        imgEditProfileCollectionName.setOnClickListener(new CollectionNameEditListener(imgEditProfileCollectionName, edtProfileCollectionName));

        int accessLevel = Base.user.accessLevel;
        String role = Base.user.roles;
        UserRoles roles = new UserRoles(role);
        String accessLevelString = "";
        // A guest gets only the guest label; every other user gets labels each prefixed with ", "
        // that are trimmed afterwards.
        if (roles.isGuest()) {
            accessLevelString = "میهمان";
        } else {
            boolean check = false;
            if (!roles.isGuest()) {
                // Superadmin shows only the top admin label; the admin label is reached only when
                // superadmin is absent, so the two never both appear.
                check = UserRoles.hasRole(role, "superadmin");
            }
            if (check)
                accessLevelString += ", مدیر کل";
            else {
                if (!roles.isGuest()) {
                    check = UserRoles.hasRole(role, "admin") || UserRoles.hasRole(role, "superadmin");
                }
                if (check)
                    accessLevelString += ", مدیر";
            }

            // Exactly one of the member and regular-user labels is appended here, so the string is
            // never empty when its first character is cut below.
            if (roles.isMember()) {
                accessLevelString += ", عضو ویژه";
            } else if (!roles.isGuest()) {
                accessLevelString += ", کاربر عادی";
            }
            if (!roles.isGuest()) {
                // Author labels follow the admin pattern: vipauthor wins over author, and check is
                // recomputed so the admin result does not carry over.
                check = UserRoles.hasRole(role, "vipauthor");
            }
            if (check)
                accessLevelString += ", نویسنده ویژه";
            else {
                if (!roles.isGuest()) {
                    check = UserRoles.hasRole(role, "vipauthor") || UserRoles.hasRole(role, "author");
                }
                if (check)
                    accessLevelString += ", نویسنده";
            }

            //trim first comma
            accessLevelString = accessLevelString.substring(1, accessLevelString.length());
        }
        // For a superadmin member with no author role the label is built as ", مدیر کل, عضو ویژه"
        // and, with its first character dropped, shown as " مدیر کل, عضو ویژه".
        txtProfileAccess.setText(accessLevelString);
        DateFormatter dateFormatter = new DateFormatter();
        String dateRegister = dateFormatter.format(Base.user.registerTime);
        String dateLastVisit = dateFormatter.format(Base.user.lastVisitTime);

        String registerDate = AppLogger.toDisplayDate(dateRegister);
        String lastVisitDate = AppLogger.toDisplayDate(dateLastVisit);
        txtProfileRegisterTime.setText(registerDate);
        txtProfileLastVisitTime.setText(lastVisitDate);
        // TOKENFIREBASE lives in the same MySession file that LogoutClickListener clears, so after
        // a logout this yields the null default.
        SharedPreferences prefFirebase = Base.appContext.getSharedPreferences("MySession", Context.MODE_PRIVATE);
        Base.fcmToken = prefFirebase.getString("TOKENFIREBASE", null);

        if (!roles.isMember()) {
            // This local shadows the rootView field only inside the if block; the return below
            // still hands back the inflated view.
            final ConstraintLayout rootView = this.rootView.findViewById(R.id.root);
            DialogHolder.setup(rootView);
        }

        return rootView;
    }


}
