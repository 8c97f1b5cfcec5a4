/*
 * Built by TracingComponentProvider to replace a component's factory, so object creation shows up
 * in system traces.
 */
package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

// Runs the wrapped component's factory inside a trace section named after the component
public final class TracedComponentFactory implements ComponentFactory {

    public final String sectionName;
    public final Component delegate;

    public TracedComponentFactory(String sectionName, Component delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    @Override
    public Object create(ComponentContainer container) {
        try {
            Trace.beginSection(sectionName);
            return delegate.factory.create(container);
        } finally {
            // endSection sits in finally, so the section on this thread closes even when the
            // delegate factory throws, keeping nested sections balanced.
            Trace.endSection();
        }
    }

}
