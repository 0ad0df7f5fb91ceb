package play.assetpacks.protocol;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The binder encoding of optional parcelables: an int 1 before a present value, 0 for null.
 */
public abstract class ParcelHelper {

    public static Object readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        // Any nonzero flag means a value follows for the creator to read.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The 1 flag comes before the bundle, matching the layout readParcelable expects.
            bundle.writeToParcel(parcel, 0);
        }
    }

    /**
     * Refuses a transaction that carries more data than its fields.
     */
    public static void endRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
