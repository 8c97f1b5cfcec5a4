// Stand-in for the transport library's error type that a TransportException carries as its cause.
package transport;

public class TransportError extends Exception {

	public TransportError(String message) {
		super(message);
	}
}
