// Stand-in for the Play services Task (short name as the code calls it): completes once, with a
// result or an exception, then calls its completion listeners on the main thread.
package u2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class i_2<T> {
    private final List<d_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** addOnCompleteListener: called once complete (right away, posted, if it already is). */
    public i_2<T> b(d_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    public synchronized boolean isComplete() { return complete; }

    /** isSuccessful. */
    public synchronized boolean l() { return complete && exception == null; }

    /** getException. */
    public synchronized Exception g() { return exception; }

    /** getResult. */
    public synchronized T h() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    void complete(T result, Exception exception) {
        List<d_2<T>> toCall;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            this.result = result;
            this.exception = exception;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (d_2<T> listener : toCall) post(listener);
    }

    private void post(final d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.c(this));
    }
}
