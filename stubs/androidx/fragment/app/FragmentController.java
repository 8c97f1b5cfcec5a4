// Stand-in for AndroidX's FragmentController: reaches the host (a) of an activity's fragments.
package androidx.fragment.app;

public final class FragmentController {
    public final u a;

    public FragmentController(u host) {
        this.a = host;
    }
}
