// Stand-in for the component library's Dependency: the interface a component needs from its
// container, with its kind (0 optional, 1 required, 2 set) and injection (0 direct, 1 provider).
package components;

public final class Dependency {

	public final int type;
	public final int injection;
	public final Class<?> anInterface;

	public Dependency(int type, int injection, Class<?> anInterface) {
		if (anInterface == null) {
			throw new NullPointerException("Null interface");
		}
		this.type = type;
		this.injection = injection;
		this.anInterface = anInterface;
	}
}
