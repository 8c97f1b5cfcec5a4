// Stand-in for the component runtime's container type (short generated name t_2), which a
// component factory (m4.e_2) receives; the code only passes it on.
package m4;

public interface t_2 {
}
