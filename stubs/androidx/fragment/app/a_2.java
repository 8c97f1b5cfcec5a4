// Stand-in for AndroidX's fragment transaction (short name): e = add an operation
// (command 2 replaces what the container shows), d = commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final int OP_REPLACE = 2;
    final y_2 manager;
    final List<Object[]> ops = new ArrayList<>();

    public a_2(y_2 manager) {
        this.manager = manager;
    }

    public void e(int containerViewId, Fragment fragment, String tag, int command) {
        ops.add(new Object[]{containerViewId, fragment, command});
    }

    public int d(boolean allowStateLoss) {
        for (Object[] op : ops) {
            manager.show((Integer) op[0], (Fragment) op[1], (Integer) op[2] == OP_REPLACE);
        }
        ops.clear();
        return 0;
    }
}
