// Stand-in for Firebase's internal instance-id interface (short name as the code calls it).
package x4;

import u2.i_2;

public interface a_2 {
    /** The registration token, as a task. */
    i_2<String> b();
}
