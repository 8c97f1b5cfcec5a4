package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;
import androidx.fragment.app.u;

import common.AppLogger;

public class AppFragment extends Fragment {

    @Override public final void u(Bundle savedInstanceState) {

        u activity = D;
        if (activity != null) {
            q_2 hostActivity = (q_2) activity.l;
        }

        AppLogger.log("Arash", "onCreate: CFragment");

        // Logging happens before super.u, so it is recorded even if super.u throws.
        super.u(savedInstanceState);
    }

    /**
     * Subclasses call super.A before their own work, so this logging comes first.
     */
    @Override public void A() {
        N = true;

        AppLogger.log("Arash", "onResume: CFragment");
    }

}
