package play.assetpacks.protocol;

import android.os.IBinder;

/**
 * The extraction callback of a caller in another process, reached through its binder.
 */
public class ExtractionCallback extends BaseProxy {

    public ExtractionCallback(IBinder remote) {
        // Must match the descriptor the receiving process expects in each interface token.
        super(remote, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }
}
