/*
 * Connects a Binder object to the ObjectWrapper interface under one descriptor string. Stub hands
 * that descriptor to its base class, and asInterface picks either the local object or a proxy for
 * a given binder.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    abstract class Stub extends binder.BaseStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // For a binder in the same process this returns the object registered under the
            // descriptor. For a remote binder it returns null, so the instanceof check fails and a
            // proxy is built instead.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }
    }
}
