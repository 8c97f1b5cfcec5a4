// Stand-in for Firebase's ComponentContainer, which a ComponentFactory receives; the code only
// passes it on.
package com.google.firebase.components;

public interface ComponentContainer {
}
