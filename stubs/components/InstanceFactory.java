// Stand-in for the component library's instance factory: a ComponentFactory that always returns
// the one instance it was given.
package components;

public final class InstanceFactory implements ComponentFactory {

	private final Object instance;

	public InstanceFactory(Object instance) {
		this.instance = instance;
	}

	@Override
	public Object create(ComponentContainer container) {
		return instance;
	}
}
