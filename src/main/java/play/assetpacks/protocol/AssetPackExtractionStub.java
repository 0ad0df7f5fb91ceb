package play.assetpacks.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives extraction requests: code 3 starts an extraction and code 2 cancels one.
 */
public abstract class AssetPackExtractionStub extends InterfaceStub implements AssetPackExtractionService {
    public AssetPackExtractionStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any code other than 2 or 3 returns false without reading the parcel.
        if (code != 2) {
            if (code != 3) {
                return false;
            }
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
            // A null binder produces a null callback, so implementations must accept a missing
            // callback.
            IBinder readStrongBinder = data.readStrongBinder();
            ExtractionCallback extractionCallback = null;
            if (readStrongBinder != null) {
                // A callback in the same process is used directly; a remote one is wrapped in an
                // ExtractionCallback over its binder.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (queryLocalInterface instanceof ExtractionCallback) {
                    extractionCallback = (ExtractionCallback) queryLocalInterface;
                } else {
                    extractionCallback = new ExtractionCallback(readStrongBinder);
                }
            }
            // The parcel is fully read before the handler runs, so a handler that throws leaves no
            // fields unread.
            ParcelHelper.endRead(data);
            startExtraction(bundle, extractionCallback);
        } else {
            Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
            IBinder readStrongBinder2 = data.readStrongBinder();
            ExtractionCallback extractionCallback2 = null;
            if (readStrongBinder2 != null) {
                IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                if (queryLocalInterface2 instanceof ExtractionCallback) {
                    extractionCallback2 = (ExtractionCallback) queryLocalInterface2;
                } else {
                    extractionCallback2 = new ExtractionCallback(readStrongBinder2);
                }
            }
            ParcelHelper.endRead(data);
            cancelExtraction(bundle2, extractionCallback2);
        }
        return true;
    }
}
