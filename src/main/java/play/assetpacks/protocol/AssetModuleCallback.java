/*
 * Callbacks that report asset module results, each taking Bundle payloads, a status int or a list.
 * AssetModuleCallbackStub decodes incoming binder transactions into these calls.
 */
package play.assetpacks.protocol;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface AssetModuleCallback extends IInterface {
    void onCancelled(Bundle data, Bundle extras);

    void onChunkDownloaded(Bundle data, Bundle extras);

    void onDownloadStarted(int status, Bundle data);

    void onError(Bundle data);

    void onExtracted(int status, Bundle data);

    void onPackInfo(Bundle data, Bundle extras);

    void onPackLocations(Bundle data, Bundle extras);

    /**
     * Receives the raw list that the stub builds from typed Bundle entries.
     */
    void onPackStatesListed(List states);

    void onPackStatesUpdated(Bundle data, Bundle extras);

    void onRemovePack(Bundle data);

    void onRequestInfo(Bundle data, Bundle extras);

    void onStateUpdate(Bundle data, Bundle extras);

    void onStatusChanged(int status, Bundle data);
}
