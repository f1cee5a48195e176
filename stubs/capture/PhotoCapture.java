/*
 * Stand-in for the capture SDK's photo capture (renamed package capture): a photo's encoded bytes.
 */
package capture;

public final class PhotoCapture {
    private PhotoCapture() {
    }

    public static class PhotoResult {
        public byte[] data;
    }
}
