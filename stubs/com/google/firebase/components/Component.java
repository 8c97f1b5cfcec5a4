// Stand-in for Firebase's component descriptor: its name (null when unnamed), the provided
// interfaces, the dependencies, the instantiation, the kind, the factory and the published events.
package com.google.firebase.components;

import java.util.Set;

public final class Component<T> {

	public final String name;
	public final Set<Class<?>> providedInterfaces;
	public final Set<Object> dependencies;
	public final int instantiation;
	public final int type;
	public final ComponentFactory factory;
	public final Set<Class<?>> publishedEvents;

	public Component(String name, Set<Class<?>> providedInterfaces, Set<Object> dependencies, int instantiation,
			int type, ComponentFactory factory, Set<Class<?>> publishedEvents) {
		this.name = name;
		this.providedInterfaces = providedInterfaces;
		this.dependencies = dependencies;
		this.instantiation = instantiation;
		this.type = type;
		this.factory = factory;
		this.publishedEvents = publishedEvents;
	}
}
