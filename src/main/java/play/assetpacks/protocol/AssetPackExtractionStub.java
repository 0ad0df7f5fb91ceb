/*
 * Receives binder transactions for the extraction service and dispatches them to the abstract
 * startExtraction and cancelExtraction. Both calls use the same layout, a Bundle followed by a
 * callback binder. That binder is converted to an ExtractionCallback before the call.
 */
package play.assetpacks.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetPackExtractionStub extends InterfaceStub implements AssetPackExtractionService {
    public AssetPackExtractionStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 2 goes to cancelExtraction and code 3 to startExtraction; any other code returns
        // false, so onTransact reports it as unhandled.
        if (code != 2) {
            if (code != 3) {
                return false;
            }
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
            IBinder binder = data.readStrongBinder();
            // A null binder leaves the callback null, so implementations must accept a null
            // callback.
            ExtractionCallback callback = null;
            if (binder != null) {
                // A binder in the same process resolves to its local ExtractionCallback object,
                // and any other binder is wrapped in a new ExtractionCallback.
                IInterface local = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (local instanceof ExtractionCallback) {
                    callback = (ExtractionCallback) local;
                } else {
                    callback = new ExtractionCallback(binder);
                }
            }
            ParcelHelper.endRead(data);
            startExtraction(bundle, callback);
        } else {
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
            IBinder binder = data.readStrongBinder();
            ExtractionCallback callback = null;
            if (binder != null) {
                IInterface local = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (local instanceof ExtractionCallback) {
                    callback = (ExtractionCallback) local;
                } else {
                    callback = new ExtractionCallback(binder);
                }
            }
            ParcelHelper.endRead(data);
            cancelExtraction(bundle, callback);
        }
        return true;
    }
}
