package play.assetpacks.protocol;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for outgoing binder calls: each request parcel starts with the interface token and is sent
 * one way, since results come back through callbacks.
 */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected Parcel obtainAndWriteInterfaceToken() {
        Parcel parcel = Parcel.obtain();
        // The token lets the receiving process check that the parcel is meant for this interface.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected void transact(int code, Parcel parcel) throws RemoteException {
        try {
            // One-way: there is no reply parcel, and the call doesn't wait for the other process.
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled even when transact throws, so callers must not touch it
            // afterwards.
            parcel.recycle();
        }
    }
}
