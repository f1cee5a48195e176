/*
 * Builds two lookup tables that turn enum constants into small case numbers, one for
 * FrontId.ScanError and one for ValidationState. Both are filled once, when the class initializes.
 * Each table is sized from its enum's values(), so every ordinal is a valid index, and constants
 * not listed keep the default 0.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState;

class FrontIdSwitchMap {
    static final int[] scanErrorMap;
    private static int seedA;
    private static int seedB;
    static final int[] validationStateMap;

    static {
        seedB = 1;
        scanErrorMap = new int[FrontId.ScanError.values().length];
        // Each assignment sits in its own try block. If a constant is missing from the enum at run
        // time, the NoSuchFieldError leaves only that slot at 0, and the remaining entries are
        // still filled.
        try {
            scanErrorMap[FrontId.ScanError.NO_ID_DETECTED.ordinal()] = 1;
            seedB = (seedA + 79) % 128;
        } catch (NoSuchFieldError unused) {
        }
        try {
            scanErrorMap[FrontId.ScanError.WRONG_ID_SIDE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            scanErrorMap[FrontId.ScanError.ID_TOO_SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            scanErrorMap[FrontId.ScanError.LOW_IMAGE_QUALITY.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        // Numbering restarts at 1 for the second table. For example,
        // validationStateMap[ID_FRONT_BACK_ID_DETECTED.ordinal()] yields 4, and unlisted states
        // yield 0.
        validationStateMap = new int[ValidationState.values().length];
        try {
            validationStateMap[ValidationState.ID_PROCESSING_TOO_DARK.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            validationStateMap[ValidationState.ID_PROCESSING_BLURRED.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            validationStateMap[ValidationState.ID_PROCESSING_GLARE_DETECTED.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            validationStateMap[ValidationState.ID_FRONT_BACK_ID_DETECTED.ordinal()] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            validationStateMap[ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED.ordinal()] = 5;
            seedB = (seedA + 115) % 128;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
