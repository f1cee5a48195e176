package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState;

class ValidationSwitchMap {
    private static int seedA;
    private static int seedB;
    static final int[] validationStateMap;

    static {
        seedB = 1;
        validationStateMap = new int[ValidationState.values().length];
        try {
            validationStateMap[ValidationState.ID_PROCESSING_TOO_DARK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            validationStateMap[ValidationState.ID_PROCESSING_BLURRED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            validationStateMap[ValidationState.ID_PROCESSING_GLARE_DETECTED.ordinal()] = 3;
            seedA = (seedB + 57) % 128;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            validationStateMap[ValidationState.ID_BACK_FRONT_ID_DETECTED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            validationStateMap[ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED.ordinal()] = 5;
            seedB = (seedA + 13) % 128;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
