// Stand-in for Firebase's ComponentRegistrar: a library's list of component descriptors.
package com.google.firebase.components;

import java.util.List;

import m4.b_2;

public interface ComponentRegistrar {

	List<b_2<?>> getComponents();
}
