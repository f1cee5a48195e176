/*
 * Face checks of the selfie and video-selfie steps. FaceProcessingState is what a checked camera
 * frame shows: a usable face, or why it can't be used (position, size, blur, glasses, mask, eyes,
 * several faces, no face, too dark, detector not ready).
 */
package com.telrofen.welcome_sdk.commons.utils;

public final class FaceProcessingUtils {
    private FaceProcessingUtils() {
    }

    public enum FaceProcessingState {
        FACE_DETECTED,
        FACE_TILTED_LEFT,
        FACE_TILTED_RIGHT,
        FACE_ROTATED_LEFT,
        FACE_ROTATED_RIGHT,
        INSUFFICIENT_FACE_SIZE,
        FACE_TOO_CLOSE,
        BLURRED_CROP,
        FACE_NOT_IN_CONSTRAINT,
        LENSES_DETECTED,
        FACE_MASK_DETECTED,
        EYES_CLOSED,
        MULTIPLE_FACES_DETECTED,
        NO_FACE,
        NOT_READY,
        LIGHT_TOO_DARK
    }
}
