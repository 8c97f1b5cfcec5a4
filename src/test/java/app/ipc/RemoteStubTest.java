/*
 * Drives RemoteStub through Binder.transact under Robolectric to check its routing. In mode 0 a
 * call whose interface token matches the descriptor reaches dispatchTransaction, while other modes
 * fall back to a dispatch that handles nothing. A wrong token comes back as a SecurityException in
 * the reply, and Binder's INTERFACE_TRANSACTION is answered before the stub sees it. RecordingStub
 * keeps the code and string it was given, so each test can tell whether dispatch ran.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteStubTest {
	private static final String DESCRIPTOR = "app.ipc.ITestService";

	/** Records the code and the string argument that reach dispatchTransaction. */
	static final class RecordingStub extends RemoteStub {
		/**
		 * -1 marks that dispatchTransaction never ran; no test sends that code.
		 */
		int code = -1;
		String argument;

		RecordingStub(int mode) {
			super(DESCRIPTOR, mode);
		}

		@Override
		public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
			this.code = code;
			// Reads the string written after the interface token, so by this point the token has
			// already been consumed.
			argument = data.readString();
			reply.writeString("done");
			return true;
		}
	}

	private final Parcel data = Parcel.obtain();
	private final Parcel reply = Parcel.obtain();

	/**
	 * JUnit makes a new test instance, and so a new pair of parcels, for each test, and each pair
	 * is recycled once its test ends.
	 */
	@After
	public void recycle() {
		data.recycle();
		reply.recycle();
	}

	@Test
	public void modeZeroDispatchesACallThatCarriesTheInterface() throws RemoteException {
		RecordingStub stub = new RecordingStub(0);
		data.writeInterfaceToken(DESCRIPTOR);
		data.writeString("hello");

		assertTrue(stub.transact(1, data, reply, 0));
		assertEquals(1, stub.code);
		assertEquals("hello", stub.argument);
		assertEquals("done", reply.readString());
	}

	@Test
	public void otherModesUseTheDefaultDispatchWhichHandlesNothing() throws RemoteException {
		RecordingStub stub = new RecordingStub(1);
		data.writeInterfaceToken(DESCRIPTOR);

		assertFalse(stub.transact(1, data, reply, 0));
		assertEquals(-1, stub.code);
	}

	@Test
	public void refusesACallForAnotherInterface() throws RemoteException {
		RecordingStub stub = new RecordingStub(0);
		data.writeInterfaceToken("app.ipc.IOtherService");

		// As across processes, the SecurityException comes back to the caller in the reply.
		stub.transact(1, data, reply, 0);
		assertThrows(SecurityException.class, reply::readException);
		assertEquals(-1, stub.code);
	}

	@Test
	public void binderAnswersItsOwnSystemCodesWithoutAToken() throws RemoteException {
		RecordingStub stub = new RecordingStub(0);

		// No token is written, because Binder answers INTERFACE_TRANSACTION itself with the
		// descriptor.
		assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
		assertEquals(DESCRIPTOR, reply.readString());
		assertEquals(-1, stub.code);
	}

	@Test
	public void systemCodesBinderDoesNotKnowReachTheDispatch() throws RemoteException {
		RecordingStub stub = new RecordingStub(0);

		// A code one past LAST_CALL_TRANSACTION, sent with empty data, still reaches the dispatch
		// without any token check.
		assertTrue(stub.transact(IBinder.LAST_CALL_TRANSACTION + 1, data, reply, 0));
		assertEquals(IBinder.LAST_CALL_TRANSACTION + 1, stub.code);
	}

	@Test
	public void localQueriesGetTheStubItself() {
		RecordingStub stub = new RecordingStub(0);

		assertSame(stub, stub.queryLocalInterface(DESCRIPTOR));
		assertSame(stub, stub.asBinder());
	}
}
