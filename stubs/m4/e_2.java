// Stand-in for the component runtime's component factory (short generated name e_2): d(container)
// makes the component's instance.
package m4;

public interface e_2 {

	Object d(t_2 container);
}
