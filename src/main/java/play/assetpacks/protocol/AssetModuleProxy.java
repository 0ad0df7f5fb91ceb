/*
 * Client-side AssetModuleService that turns each method call into one binder transaction on the
 * wrapped IBinder. Each method takes a parcel from obtainAndWriteInterfaceToken and writes the
 * pack name, its Bundle or list arguments and the callback binder in a fixed order. It then passes
 * the parcel to transact with a method-specific code. The receiving side reads fields in the same
 * order, so argument order here is part of the protocol.
 */
package play.assetpacks.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetModuleProxy extends BaseProxy implements AssetModuleService {
    /**
     * Package-private; AssetModuleStub.asInterface creates it only when the binder has no local
     * AssetModuleService attached under the service descriptor.
     */
    AssetModuleProxy(IBinder base) {
        super(base, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void startDownload(String packName, Bundle versionCodes, Bundle packStates, AssetModuleCallback callback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(packName);
        ParcelHelper.writeBundle(data, versionCodes);
        ParcelHelper.writeBundle(data, packStates);
        // Casts the callback to IBinder, so the callback must itself be a binder, such as an
        // AssetModuleCallbackStub subclass; any other object throws ClassCastException.
        data.writeStrongBinder((IBinder) callback);
        // Code 9 selects startDownload, and each method uses its own code: cancelDownload 11,
        // fetchPackStates 14, requestDownloadInfo 6, removePack 10, requestPackLocation 5,
        // requestExtraction 7.
        transact(9, data);
    }

    @Override
    public final void cancelDownload(String packName, Bundle versionCodes, Bundle packStates, AssetModuleCallback callback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(packName);
        ParcelHelper.writeBundle(data, versionCodes);
        ParcelHelper.writeBundle(data, packStates);
        data.writeStrongBinder((IBinder) callback);
        transact(11, data);
    }

    @Override
    public final void fetchPackStates(String filePaths, List packStates, Bundle previousDownloadIds, AssetModuleCallback callback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(filePaths);
        // Written with writeTypedList, so every element of the list must be Parcelable.
        data.writeTypedList(packStates);
        ParcelHelper.writeBundle(data, previousDownloadIds);
        data.writeStrongBinder((IBinder) callback);
        transact(14, data);
    }

    @Override
    public final void requestDownloadInfo(String packName, Bundle packVersion, Bundle extras, AssetModuleCallback callback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(packName);
        ParcelHelper.writeBundle(data, packVersion);
        ParcelHelper.writeBundle(data, extras);
        data.writeStrongBinder((IBinder) callback);
        transact(6, data);
    }

    @Override
    public final void removePack(String packName, Bundle packVersion, AssetModuleCallback callback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(packName);
        ParcelHelper.writeBundle(data, packVersion);
        data.writeStrongBinder((IBinder) callback);
        transact(10, data);
    }

    @Override
    public final void requestPackLocation(String packName, Bundle packVersion, AssetModuleCallback callback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(packName);
        ParcelHelper.writeBundle(data, packVersion);
        data.writeStrongBinder((IBinder) callback);
        transact(5, data);
    }

    @Override
    public final void requestExtraction(String packName, Bundle packVersion, Bundle previousDownloadIds, AssetModuleCallback callback) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(packName);
        ParcelHelper.writeBundle(data, packVersion);
        ParcelHelper.writeBundle(data, previousDownloadIds);
        data.writeStrongBinder((IBinder) callback);
        transact(7, data);
    }
}
