/*
 * Two operations, starting and cancelling an extraction, each taking a Bundle and an
 * ExtractionCallback.
 */
package play.assetpacks.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AssetPackExtractionService extends IInterface {
    void cancelExtraction(Bundle bundle, ExtractionCallback callback) throws RemoteException;

    void startExtraction(Bundle bundle, ExtractionCallback callback) throws RemoteException;
}
