// Stand-in for the component library's ComponentContainer: hands out the instance registered for a
// type.
package components;

public interface ComponentContainer {

	<T> T get(Class<T> type);
}
