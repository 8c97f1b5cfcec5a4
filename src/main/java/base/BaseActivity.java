package base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import project.main.Base;

/**
 * Base of every screen: the screen that is created or comes forward becomes Base.context, where
 * shared code shows its toasts and dialogs.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Base.context = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        Base.context = this;
    }
}
