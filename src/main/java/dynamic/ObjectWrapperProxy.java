package dynamic;

import android.os.IBinder;

/**
 * An ObjectWrapper that lives in another process, reached through its binder.
 */
public class ObjectWrapperProxy implements ObjectWrapper {
    private final IBinder remote;

    public ObjectWrapperProxy(IBinder remote) {
        // Holds only the remote binder; asBinder returns that same object.
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
