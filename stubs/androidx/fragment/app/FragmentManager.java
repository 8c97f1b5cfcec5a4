// Stand-in for AndroidX FragmentManager: shows fragments in container views of the
// host activity and resumes them with it.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FragmentManager {
    final FragmentHostCallback host;
    final Map<Integer, Fragment> shown = new LinkedHashMap<>();
    boolean resumed;

    FragmentManager(FragmentHostCallback host) {
        this.host = host;
    }

    /**
     * Creates the fragment's view in the container, dropping the fragment shown there before when
     * replace is set, and runs create, create-view and (on a resumed activity) resume in order.
     */
    void show(int containerViewId, Fragment fragment, boolean replace) {
        ViewGroup container = host.mActivity.findViewById(containerViewId);
        Fragment previous = shown.put(containerViewId, fragment);
        if (replace && previous != null && previous.view != null) {
            container.removeView(previous.view);
        }
        fragment.mHost = host;
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(LayoutInflater.from(host.mActivity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment fragment : shown.values()) {
            fragment.onResume();
        }
    }

    void dispatchPause() {
        resumed = false;
    }
}
