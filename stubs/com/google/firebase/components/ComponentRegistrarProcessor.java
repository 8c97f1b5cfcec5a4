// Stand-in for Firebase's ComponentRegistrarProcessor: processRegistrar gives the components to
// register for one registrar.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {

	List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
