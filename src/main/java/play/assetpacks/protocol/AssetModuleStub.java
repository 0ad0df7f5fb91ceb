package play.assetpacks.protocol;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetModuleStub extends InterfaceStub implements AssetModuleService {
    /**
     * Returns null for a null binder, the local object when it lives in this process, and
     * otherwise a proxy over the binder.
     */
    public static AssetModuleService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        // The local object is used directly, which skips parceling for calls inside the same
        // process.
        if (queryLocalInterface instanceof AssetModuleService) {
            return (AssetModuleService) queryLocalInterface;
        }
        return new AssetModuleProxy(iBinder);
    }

    protected AssetModuleStub() {
        // The descriptor that callers write as their interface token, and that asInterface looks
        // up for a local object.
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }
}
