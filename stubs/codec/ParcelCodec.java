/*
 * Stand-in for the SDK's value codec for Parcelables (codec.ParcelCodec): the bytes of a Parcel
 * the value was written into.
 */
package codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    private ParcelCodec() {
    }

    public static byte[] toBytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
