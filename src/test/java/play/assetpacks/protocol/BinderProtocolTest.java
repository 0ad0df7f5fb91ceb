/*
 * Checks the asset-pack binder stubs and proxy by building and reading Parcels directly. The
 * callback stub turns status transaction 2 into onStatusChanged and refuses trailing data or a
 * wrong interface token. The module stub passes codes to dispatchTransaction, and the proxy writes
 * startDownload as code 9. The extraction stub hands over its bundle and the caller's binder.
 * Every parcel is rewound with setDataPosition(0) after writing, because reading starts at the
 * current position.
 */
package play.assetpacks.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProtocolTest {
    /**
     * The interface token the callback stub expects first in each parcel. Any other token is
     * refused with SecurityException.
     */
    private static final String CALLBACK = "com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback";

    /** A callback stub that records each call as its method name and arguments. */
    private static AssetModuleCallbackStub recorder(List<String> calls) {
        // Only onStatusChanged records anything. The list therefore counts status transactions, as
        // "onStatusChanged <status> <pak>", with null when no bundle arrives.
        return new AssetModuleCallbackStub() {
            @Override public void onCancelled(Bundle data, Bundle extras) { }
            @Override public void onChunkDownloaded(Bundle data, Bundle extras) { }
            @Override public void onDownloadStarted(int status, Bundle data) { }
            @Override public void onError(Bundle data) { }
            @Override public void onExtracted(int status, Bundle data) { }
            @Override public void onPackInfo(Bundle data, Bundle extras) { }
            @Override public void onPackLocations(Bundle data, Bundle extras) { }
            @Override public void onPackStatesListed(List states) { }
            @Override public void onPackStatesUpdated(Bundle data, Bundle extras) { }
            @Override public void onRemovePack(Bundle data) { }
            @Override public void onRequestInfo(Bundle data, Bundle extras) { }
            @Override public void onStateUpdate(Bundle data, Bundle extras) { }
            @Override public void onStatusChanged(int status, Bundle data) {
                calls.add("onStatusChanged " + status + " " + (data == null ? null : data.getString("pak")));
            }
        };
    }

    /** Sends a status transaction as a caller in another process sees it: failures come back in the reply. */
    private static void send(Binder stub, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        stub.transact(2, data, reply, 0);
        // The reply is rewound so that reading starts at its header.
        reply.setDataPosition(0);
        // readException runs only when something was written to the reply, and it rethrows an
        // exception reported there. An empty reply means success with nothing returned.
        if (reply.dataSize() > 0) reply.readException();
    }

    private static Bundle bundle(String pack) {
        Bundle bundle = new Bundle();
        bundle.putString("pak", pack);
        return bundle;
    }

    @Test
    public void callbackStubDecodesATransactionAndRefusesAForeignToken() throws RemoteException {
        List<String> calls = new ArrayList<>();
        AssetModuleCallbackStub stub = recorder(calls);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        data.writeInt(4);
        ParcelHelper.writeBundle(data, bundle("woorden"));
        data.setDataPosition(0);
        // A null reply is passed here, so only the boolean result shows that the transaction was
        // handled.
        assertTrue(stub.transact(2, data, null, 0));
        assertEquals(List.of("onStatusChanged 4 woorden"), calls);

        Parcel nothing = Parcel.obtain();
        nothing.writeInterfaceToken(CALLBACK);
        // Status 1, then an int 0 where the bundle goes, then an extra int 99 that is never read.
        // The stub rejects the parcel with BadParcelableException before any callback, so the
        // count stays at one.
        nothing.writeInt(1);
        nothing.writeInt(0);
        nothing.writeInt(99);
        nothing.setDataPosition(0);
        try {
            send(stub, nothing);
            fail("data left unread");
        } catch (BadParcelableException expected) {
            assertEquals(1, calls.size());
        }

        Parcel foreign = Parcel.obtain();
        // A foreign token followed by valid-looking data still fails. The token is checked before
        // the arguments are decoded.
        foreign.writeInterfaceToken("vreemd");
        foreign.writeInt(4);
        foreign.writeInt(0);
        foreign.setDataPosition(0);
        try {
            send(stub, foreign);
            fail("foreign token accepted");
        } catch (SecurityException expected) {
            assertEquals(1, calls.size());
        }
    }

    @Test
    public void moduleStubDispatchesACallWithItsTokenAndIsItsOwnInterface() throws RemoteException {
        List<Integer> codes = new ArrayList<>();
        AssetModuleStub stub = new AssetModuleStub() {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                codes.add(code);
                return true;
            }

            @Override public void cancelDownload(String packName, Bundle params, Bundle extras, AssetModuleCallback callback) { }
            @Override public void fetchPackStates(String packName, List packs, Bundle params, AssetModuleCallback callback) { }
            @Override public void removePack(String packName, Bundle params, AssetModuleCallback callback) { }
            @Override public void requestDownloadInfo(String packName, Bundle params, Bundle extras, AssetModuleCallback callback) { }
            @Override public void requestExtraction(String packName, Bundle params, Bundle extras, AssetModuleCallback callback) { }
            @Override public void requestPackLocation(String packName, Bundle params, AssetModuleCallback callback) { }
            @Override public void startDownload(String packName, Bundle params, Bundle extras, AssetModuleCallback callback) { }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        data.setDataPosition(0);
        send(stub, data);
        assertEquals(List.of(2), codes);
        // A local stub is its own interface, so asInterface returns it unwrapped.
        assertSame(stub, AssetModuleStub.asInterface(stub));
    }

    @Test
    public void proxyWritesStartDownloadsParcel() throws RemoteException {
        List<Object> sent = new ArrayList<>();
        // The fake service reads in the order the proxy writes: token, pack name, params bundle,
        // extras bundle, then the callback binder.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
                sent.add(code);
                sent.add(data.readString());
                sent.add(((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR)).getString("pak"));
                sent.add(ParcelHelper.readParcelable(data, Bundle.CREATOR));
                sent.add(data.readStrongBinder());
                return true;
            }
        };
        AssetModuleCallbackStub callback = recorder(new ArrayList<>());
        AssetModuleService proxy = AssetModuleStub.asInterface(service);
        assertSame(service, proxy.asBinder());
        // Extras are null here. The proxy writes them so that readParcelable yields null again on
        // the other side.
        proxy.startDownload("woorden", bundle("versie"), null, callback);
        assertEquals(List.of(9, "woorden", "versie"), sent.subList(0, 3));
        assertNull(sent.get(3));
        // In the same process, readStrongBinder returns the callback stub object itself.
        assertSame(callback, sent.get(4));
    }

    @Test
    public void extractionStubPassesItsBundleAndCallback() throws RemoteException {
        List<Object> received = new ArrayList<>();
        AssetPackExtractionStub stub = new AssetPackExtractionStub() {
            @Override
            public void cancelExtraction(Bundle bundle, ExtractionCallback callback) {
                received.add("cancel");
            }

            @Override
            public void startExtraction(Bundle bundle, ExtractionCallback callback) {
                received.add(bundle.getString("pak"));
                received.add(callback.asBinder());
            }
        };
        Binder caller = new Binder();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
        ParcelHelper.writeBundle(data, bundle("woorden"));
        data.writeStrongBinder(caller);
        data.setDataPosition(0);
        // Transaction code 3 reaches startExtraction. The stub wraps the caller's binder, so
        // callback.asBinder() gives back that same Binder.
        assertTrue(stub.transact(3, data, null, 0));
        assertEquals(List.of("woorden", caller), received);
    }
}
