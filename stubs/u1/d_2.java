// Stand-in for the IPC library's default value type (short generated name d_2) that DefaultHolder
// shares; it only needs a no-argument constructor.
package u1;

public class d_2 {
}
