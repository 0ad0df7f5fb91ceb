/*
 * Operations a client can request from the asset module service. Each takes a pack name, Bundle
 * arguments and a callback, returns nothing, and reports its results through AssetModuleCallback.
 * AssetModuleProxy implements it by sending binder transactions.
 */
package play.assetpacks.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleService extends IInterface {
    void cancelDownload(String packName, Bundle params, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    /**
     * The only operation that takes a List, which the proxy writes as a typed list.
     */
    void fetchPackStates(String packName, List packs, Bundle params, AssetModuleCallback callback) throws RemoteException;

    void removePack(String packName, Bundle params, AssetModuleCallback callback) throws RemoteException;

    void requestDownloadInfo(String packName, Bundle params, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    void requestExtraction(String packName, Bundle params, Bundle extras, AssetModuleCallback callback) throws RemoteException;

    void requestPackLocation(String packName, Bundle params, AssetModuleCallback callback) throws RemoteException;

    void startDownload(String packName, Bundle params, Bundle extras, AssetModuleCallback callback) throws RemoteException;
}
