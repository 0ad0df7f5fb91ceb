package play.assetpacks.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client side of the asset module service; every call writes its arguments in a fixed order that
 * the remote end reads back in the same order.
 */
public final class AssetModuleProxy extends BaseProxy implements AssetModuleService {
    AssetModuleProxy(IBinder base) {
        // This descriptor is the interface token written at the head of every request parcel, so
        // it must equal the one the service enforces.
        super(base, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void startDownload(String packName, Bundle versionCodes, Bundle packStates, AssetModuleCallback callback) throws RemoteException {
        // Parcel order for this call: token, pack name, two bundles, callback binder; reordering
        // breaks decoding on the receiving side.
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(packName);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, versionCodes);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, packStates);
        // The cast requires the callback to be a binder object, such as an AssetModuleCallbackStub
        // subclass, or ClassCastException follows.
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        // Code 9 is the start-download slot; codes must match the service's table, not the order
        // of methods here.
        transact(9, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void cancelDownload(String packName, Bundle versionCodes, Bundle packStates, AssetModuleCallback callback) throws RemoteException {
        // Same layout as startDownload; only transaction code 11 tells the two requests apart.
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(packName);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, versionCodes);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, packStates);
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        transact(11, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void fetchPackStates(String filePaths, List packStates, Bundle previousDownloadIds, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(filePaths);
        // writeTypedList writes a count followed by each element, or -1 for a null list.
        obtainAndWriteInterfaceToken.writeTypedList(packStates);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, previousDownloadIds);
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        // Transaction code 14 identifies the pack state query.
        transact(14, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestDownloadInfo(String packName, Bundle packVersion, Bundle extras, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(packName);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, packVersion);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, extras);
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        // Transaction code 6 identifies the download info request.
        transact(6, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void removePack(String packName, Bundle packVersion, AssetModuleCallback callback) throws RemoteException {
        // This call and requestPackLocation send only one bundle before the callback.
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(packName);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, packVersion);
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        // Transaction code 10 identifies pack removal.
        transact(10, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestPackLocation(String packName, Bundle packVersion, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(packName);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, packVersion);
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        // Transaction code 5 identifies the pack location request.
        transact(5, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestExtraction(String packName, Bundle packVersion, Bundle previousDownloadIds, AssetModuleCallback callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        obtainAndWriteInterfaceToken.writeString(packName);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, packVersion);
        ParcelHelper.writeBundle(obtainAndWriteInterfaceToken, previousDownloadIds);
        obtainAndWriteInterfaceToken.writeStrongBinder((IBinder) callback);
        // Transaction code 7 identifies the extraction request.
        transact(7, obtainAndWriteInterfaceToken);
    }
}
