// Stand-in for the component library's Component: what a component provides, what it depends on,
// its kind and the factory that makes its instance.
package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a provided interface, a read-only copy of its dependencies, a type code and a factory; the
 * builder throws on a null interface, a self-dependency or a missing factory.
 */
public final class Component<T> {

	private final Class<T> providedInterface;
	private final List<Dependency> dependencies;
	private final int type;
	private final ComponentFactory factory;

	private Component(Class<T> providedInterface, List<Dependency> dependencies, int type,
			ComponentFactory factory) {
		this.providedInterface = providedInterface;
		this.dependencies = Collections.unmodifiableList(new ArrayList<>(dependencies));
		this.type = type;
		this.factory = factory;
	}

	public static <T> Builder<T> builder(Class<T> providedInterface) {
		return new Builder<>(providedInterface);
	}

	public Class<T> getProvidedInterface() {
		return providedInterface;
	}

	public List<Dependency> getDependencies() {
		return dependencies;
	}

	public int getType() {
		return type;
	}

	public ComponentFactory getFactory() {
		return factory;
	}

	public static final class Builder<T> {
		private final Class<T> providedInterface;
		private final List<Dependency> dependencies = new ArrayList<>();
		public int type;
		public ComponentFactory factory;

		private Builder(Class<T> providedInterface) {
			if (providedInterface == null) {
				throw new NullPointerException("Null interface");
			}
			this.providedInterface = providedInterface;
		}

		public Builder<T> add(Dependency dependency) {
			if (dependency.anInterface == providedInterface) {
				throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
			}
			dependencies.add(dependency);
			return this;
		}

		public Component<T> build() {
			if (factory == null) {
				throw new IllegalStateException("Missing required property: factory.");
			}
			return new Component<>(providedInterface, dependencies, type, factory);
		}
	}
}
