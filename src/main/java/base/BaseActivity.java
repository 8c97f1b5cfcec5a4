package base;

import android.os.Bundle;

import androidx.fragment.app.q_2;

import project.main.Base;

/**
 * Base of every screen: the screen that is created or comes forward becomes Base.context, where
 * shared code shows its toasts and dialogs.
 */
public class BaseActivity extends q_2 {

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
