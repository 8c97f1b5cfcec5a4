// Stand-in for the transport library's protocol error base that BaseProtocolException extends; it
// keeps the message.
package transport;

public class ProtocolError extends Exception {

	public ProtocolError(String message) {
		super(message);
	}
}
