/*
 * Stand-in for ImageProxy of CameraX (androidx.camera:camera-core, not served here): one camera
 * frame handed to an analyzer, with its size and info; closing it gives the buffer back.
 */
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    int getFormat();

    ImageInfo getImageInfo();

    @Override
    void close();
}
