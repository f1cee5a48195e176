/*
 * Stand-in for AspectRatio of CameraX (androidx.camera:camera-core, not served here): the aspect
 * ratio constants a use case may ask for.
 */
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_DEFAULT = -1;
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
