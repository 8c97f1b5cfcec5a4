// Stand-in for AndroidX Fragment: a piece of a screen with its own view, created by the
// fragment manager (y_2). Members keep the short names the app calls: u = onCreate,
// A = onResume, D = the host, N = whether the base method was called.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public u D;
    public boolean N;
    View view;

    public void u(Bundle savedInstanceState) {
        N = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void A() {
        N = true;
    }
}
