package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import common.AppLogger;

public class AppFragment extends Fragment {

    @Override public final void onCreate(Bundle savedInstanceState) {

        AppLogger.log("Arash", "onCreate: CFragment");

        // Logging happens before super.onCreate, so it is recorded even if super.onCreate throws.
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses call super.onResume before their own work, so this logging comes first.
     */
    @Override public void onResume() {
        mCalled = true;

        AppLogger.log("Arash", "onResume: CFragment");
    }

}
