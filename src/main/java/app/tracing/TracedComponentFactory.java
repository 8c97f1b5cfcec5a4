package app.tracing;

import android.os.Trace;

import m4.b_2;
import m4.e_2;
import m4.t_2;

// Runs the wrapped component's factory inside a trace section named after the component
public final class TracedComponentFactory implements e_2 {

    public final String sectionName;
    public final b_2 delegate;

    public TracedComponentFactory(String sectionName, b_2 delegate) {
        this.sectionName = sectionName;
        this.delegate = delegate;
    }

    /**
     * Section names longer than 127 characters make Trace.beginSection throw.
     */
    @Override
    public Object d(t_2 container) {
        final String sectionName = this.sectionName;
        final b_2 delegate = this.delegate;
        try {
            Trace.beginSection(sectionName);
            return delegate.f.d(container);
        } finally {
            Trace.endSection();
        }
    }

}
