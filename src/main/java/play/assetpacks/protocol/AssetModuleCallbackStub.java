/*
 * Receives binder transactions for the asset module callback and turns each one into a call on the
 * matching AssetModuleCallback method. InterfaceStub.onTransact checks the interface token first,
 * then hands the parcel to dispatchTransaction. It reads arguments in the order the sender wrote
 * them, calls ParcelHelper.endRead, and then invokes the abstract callback. Subclasses supply the
 * callback bodies, and no reply is written for any code.
 */
package play.assetpacks.protocol;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

public abstract class AssetModuleCallbackStub extends InterfaceStub implements AssetModuleCallback {
    /**
     * Registers this binder under the callback descriptor, so the token the sender writes must
     * equal this string or enforceInterface rejects the call.
     */
    public AssetModuleCallbackStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
    }

    /**
     * Returns true once a known code has been dispatched and false for any other code, so
     * onTransact reports that transaction as unhandled.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 2:
                // Codes 2, 3 and 4 share one layout, an int status followed by one Bundle; the int
                // must be read first because parcel fields are read in sequence.
                int status = data.readInt();
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onStatusChanged(status, bundle);
                return true;
            case 3:
                status = data.readInt();
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onDownloadStarted(status, bundle);
                return true;
            case 4:
                status = data.readInt();
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onExtracted(status, bundle);
                return true;
            case 5:
                // Code 5 carries a typed list of Bundles, built with Bundle.CREATOR, rather than a
                // single parcelable.
                ArrayList states = data.createTypedArrayList(Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onPackStatesListed(states);
                return true;
            case 6:
                // Codes 6, 8, 10, 11, 12, 13 and 14 each read two Bundles; the first goes to the
                // data parameter and the second to extras, so swapping the reads would swap the
                // arguments.
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onPackLocations(bundle, bundle2);
                return true;
            case 7:
                // Codes 7 and 15 read a single Bundle with no status.
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onRemovePack(bundle);
                return true;
            case 8:
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onRequestInfo(bundle, bundle2);
                return true;
            case 10:
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onCancelled(bundle, bundle2);
                return true;
            case 11:
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onStateUpdate(bundle, bundle2);
                return true;
            case 12:
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onChunkDownloaded(bundle, bundle2);
                return true;
            case 13:
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onPackInfo(bundle, bundle2);
                return true;
            case 14:
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                bundle2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onPackStatesUpdated(bundle, bundle2);
                return true;
            case 15:
                bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.endRead(data);
                onError(bundle);
                return true;
            default:
                return false;
        }
    }
}
