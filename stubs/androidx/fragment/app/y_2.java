// Stand-in for AndroidX FragmentManager (short name): shows fragments in container views of the
// host activity and resumes them with it.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public final class y_2 {
    final u host;
    final Map<Integer, Fragment> shown = new LinkedHashMap<>();
    boolean resumed;

    y_2(u host) {
        this.host = host;
    }

    /**
     * Creates the fragment's view in the container, dropping the fragment shown there before when
     * replace is set, and runs create, create-view and (on a resumed activity) resume in order.
     */
    void show(int containerViewId, Fragment fragment, boolean replace) {
        ViewGroup container = host.l.findViewById(containerViewId);
        Fragment previous = shown.put(containerViewId, fragment);
        if (replace && previous != null && previous.view != null) {
            container.removeView(previous.view);
        }
        fragment.D = host;
        fragment.u(null);
        fragment.view = fragment.onCreateView(LayoutInflater.from(host.l), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        if (resumed) {
            fragment.A();
        }
    }

    /** The fragment shown in the container, or null. */
    public Fragment findFragmentById(int containerViewId) {
        return shown.get(containerViewId);
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment fragment : shown.values()) {
            fragment.A();
        }
    }

    void dispatchPause() {
        resumed = false;
    }
}
