/*
 * Reasons a share fails, passed to ShareErrorCallback.onError.
 */
package errorcode;

public final class ShareErrorCode {
    /** An image share was asked for with no bitmap, image URL or image path. */
    public static final int NO_IMAGE = 1;

    private ShareErrorCode() {
    }
}
