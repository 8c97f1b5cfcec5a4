// Stand-in for the component library's ComponentFactory: makes a component's instance from the
// container that supplies its dependencies.
package components;

public interface ComponentFactory {

	Object create(ComponentContainer container);
}
