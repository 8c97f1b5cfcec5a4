package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import m4.b_2;
import m4.f_2;

/**
 * Returns the registrar's components in their original order, each one that has a section name
 * replaced by a traced copy.
 */
public final class TracingComponentProvider implements f_2 {

    @Override
    public List<b_2<?>> a(ComponentRegistrar registrar) {
        final List<b_2<?>> components = new ArrayList<>();
        for (b_2<?> component : registrar.getComponents()) {
            final String sectionName = component.a;
            // Components without a section name pass through unchanged.
            if (sectionName != null) {
                // The wrapper holds the original component rather than the copy, so it never calls
                // back into itself.
                final TracedComponentFactory delegate =
                        new TracedComponentFactory(sectionName, component);
                component =
                        new b_2<>(
                                sectionName,
                                component.b,
                                component.c,
                                component.d,
                                component.e,
                                delegate,
                                component.g);
            }
            components.add(component);
        }
        return components;
    }

}
