// Stand-in for the transport library's error type (short generated name h_2) that a
// TransportException carries as its cause.
package g6;

public class h_2 extends Exception {

	public h_2(String message) {
		super(message);
	}
}
