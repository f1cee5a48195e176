/*
 * Stand-in for the maker's face detection model pack (renamed package facemodel, absent): its
 * model files and bundled resources are not in this build, so no resource is found (-1) in it.
 */
package facemodel;

public final class FaceModel {
    private FaceModel() {
    }

    public static int getResourceId(String name) {
        return -1;
    }

    /** Whether the pack's model is on the device: it is not in this build. */
    public static boolean hasLocalModel() {
        return false;
    }
}
