/*
 * Stand-in for ImageInfo of CameraX (androidx.camera:camera-core, not served here): a frame's
 * rotation and time stamp.
 */
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();

    long getTimestamp();
}
