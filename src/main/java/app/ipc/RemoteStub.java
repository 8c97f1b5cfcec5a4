/*
 * Binder stub that registers itself as its own local interface and picks a dispatch method by
 * mode: 0 goes to dispatchTransaction, any other value to dispatchDefaultTransaction. Both paths
 * run the same pre-check before dispatching.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

    // Selects which dispatch method handles incoming transactions
    public final int mode;

    public RemoteStub(String descriptor, int mode) {
        this.mode = mode;
        // Registering this object under the descriptor lets same-process callers get it back from
        // queryLocalInterface, and it supplies getInterfaceDescriptor for the token check.
        attachInterface(this, descriptor);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        throw null;
    }

    public boolean dispatchDefaultTransaction(int code, Parcel data, Parcel reply) {
        // Handles no code, so in a non-zero mode only what Binder itself accepts succeeds.
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are offered to Binder first; others must carry this interface
        switch (mode) {
            case 0:
                if (code > LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) return true;
                } else {
                    // enforceInterface throws when the caller's token differs from this
                    // descriptor, so mismatched calls never reach dispatch.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatchTransaction(code, data, reply);
            default:
                if (code > LAST_CALL_TRANSACTION) {
                    if (super.onTransact(code, data, reply, flags)) return true;
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatchDefaultTransaction(code, data, reply);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

}
