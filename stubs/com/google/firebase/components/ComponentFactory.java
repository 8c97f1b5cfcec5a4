// Stand-in for Firebase's ComponentFactory: create(container) makes the component's instance.
package com.google.firebase.components;

public interface ComponentFactory {

	Object create(ComponentContainer container);
}
