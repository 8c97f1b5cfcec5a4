// Stand-in for the transport library's protocol error base (short generated name t_2) that
// BaseProtocolException extends; it keeps the message.
package g6;

public class t_2 extends Exception {

	public t_2(String message) {
		super(message);
	}
}
