// Stand-in for AndroidX's FragmentController: reaches the host of an activity's fragments.
package androidx.fragment.app;

public final class FragmentController {
    public final FragmentHostCallback mHost;

    public FragmentController(FragmentHostCallback host) {
        this.mHost = host;
    }
}
