// Stand-in for AndroidX's fragment transaction: doAddOp adds an operation (OP_REPLACE replaces what
// the container shows), commitInternal runs them.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class BackStackRecord {
    public static final int OP_REPLACE = 2;
    final FragmentManager manager;
    final List<Object[]> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int command) {
        ops.add(new Object[]{containerViewId, fragment, command});
    }

    public int commitInternal(boolean allowStateLoss) {
        for (Object[] op : ops) {
            manager.show((Integer) op[0], (Fragment) op[1], (Integer) op[2] == OP_REPLACE);
        }
        ops.clear();
        return 0;
    }
}
