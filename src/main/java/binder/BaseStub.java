package binder;

import android.os.Parcel;

import play.assetpacks.protocol.InterfaceStub;

/**
 * Local binder for an interface without calls of its own: it answers only Binder's system
 * transactions.
 */
public abstract class BaseStub extends InterfaceStub {

    protected BaseStub(String descriptor) {
        super(descriptor);
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Every code reports false, meaning unrecognized: no transaction of its own is handled.
        return false;
    }
}
