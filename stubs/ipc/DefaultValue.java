// Stand-in for the IPC library's default value type that DefaultHolder shares; it only needs a
// no-argument constructor.
package ipc;

public class DefaultValue {
}
