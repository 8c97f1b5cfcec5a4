// Stand-in for the Play services TaskCompletionSource (short name as the code calls it).
package u2;

public class j_2<T> {
    /** The task this source completes. */
    public final i_2<T> a = new i_2<>();

    public void setResult(T result) {
        a.complete(result, null);
    }

    public void setException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        a.complete(null, exception);
    }
}
