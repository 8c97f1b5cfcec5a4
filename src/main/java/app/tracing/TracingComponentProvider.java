/*
 * Rewrites a registrar's component list so each named component's factory is wrapped in
 * TracedComponentFactory. Unnamed components pass through unchanged, and the output keeps the
 * registrar's order.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

public final class TracingComponentProvider implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        final List<Component<?>> components = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            final String sectionName = component.name;
            // A null name gives no section label, so such components are added as they are.
            if (sectionName != null) {
                final TracedComponentFactory delegate =
                        new TracedComponentFactory(sectionName, component);
                // The copy reuses interfaces, dependencies, instantiation, type and published
                // events; only the factory differs, and the wrapper still calls the original
                // factory through the old component.
                component =
                        new Component<>(
                                sectionName,
                                component.providedInterfaces,
                                component.dependencies,
                                component.instantiation,
                                component.type,
                                delegate,
                                component.publishedEvents);
            }
            components.add(component);
        }
        return components;
    }

}
