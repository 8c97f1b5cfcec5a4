// Stand-in for the messaging library's listener type (short generated name b_2) that
// MessageSource.register receives; the code only passes it on.
package t6;

public interface b_2 {
}
