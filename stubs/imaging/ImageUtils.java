/*
 * Stand-in for the capture SDK's image helper (renamed package imaging): a captured or picked image
 * as JPEG bytes for upload.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static byte[] imageToBytes(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A picture from the album, as imageToBytes (the context is the caller's). */
    public static byte[] albumImageToBytes(Bitmap image, Context context) {
        return imageToBytes(image);
    }
}
