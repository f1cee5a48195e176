/*
 * Builds a lookup table that maps each FaceProcessingUtils.FaceProcessingState constant to a fixed
 * case number from 1 to 15, in the order listed here. The table is filled once, when the class
 * initializes, and reading it by a state's ordinal gives that state's case number. States not
 * listed, or missing at run time, read as 0. Because values are looked up by ordinal during
 * initialization, reordering the enum does not change which case number a state gets.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;

class FaceStateSwitchMap {
    static final int[] faceProcessingStateMap;
    private static int seedA;
    private static int seedB;

    static {
        seedB = 1;
        // Sizing the array from values().length guarantees that every ordinal of the running enum
        // is a valid index, even if constants were added.
        faceProcessingStateMap = new int[FaceProcessingUtils.FaceProcessingState.values().length];
        // Each entry has its own try block so that a NoSuchFieldError for one missing constant
        // leaves only that slot at 0 instead of stopping the rest of the initialization.
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.FACE_TILTED_LEFT.ordinal()] = 1;
            seedA = (seedB + 17) % 128;
        } catch (NoSuchFieldError unused) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.FACE_TILTED_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.FACE_ROTATED_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            // Example: faceProcessingStateMap[INSUFFICIENT_FACE_SIZE.ordinal()] holds 5, whatever
            // that state's ordinal is.
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.INSUFFICIENT_FACE_SIZE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.FACE_TOO_CLOSE.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.BLURRED_CROP.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.FACE_NOT_IN_CONSTRAINT.ordinal()] = 8;
            seedB = (seedA + 43) % 128;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.LENSES_DETECTED.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.FACE_MASK_DETECTED.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.EYES_CLOSED.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.MULTIPLE_FACES_DETECTED.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.NO_FACE.ordinal()] = 13;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.NOT_READY.ordinal()] = 14;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            // LIGHT_TOO_DARK takes the last number, 15, so an added state would take 16 to keep
            // the numbers distinct.
            faceProcessingStateMap[FaceProcessingUtils.FaceProcessingState.LIGHT_TOO_DARK.ordinal()] = 15;
        } catch (NoSuchFieldError unused15) {
        }
    }
}
