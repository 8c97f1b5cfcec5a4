// Stand-in for the Play services task completion listener (short name as the code calls it).
package u2;

public interface d_2<T> {
    /** Called on the main thread once the task is complete. */
    void c(i_2<T> task);
}
