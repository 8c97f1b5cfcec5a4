// Stand-in for the component runtime's component descriptor (short generated name b_2): a is the
// name (null when unnamed), b the provided interfaces, c the dependencies, d the instantiation, e
// the kind, f the factory and g the published events.
package m4;

import java.util.Set;

public final class b_2<T> {

	public final String a;
	public final Set<Class<?>> b;
	public final Set<Object> c;
	public final int d;
	public final int e;
	public final e_2 f;
	public final Set<Class<?>> g;

	public b_2(String a, Set<Class<?>> b, Set<Object> c, int d, int e, e_2 f, Set<Class<?>> g) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
	}
}
