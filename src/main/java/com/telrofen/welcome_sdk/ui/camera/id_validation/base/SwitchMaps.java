/*
 * Maps DocumentType and ValidationPhase constants to fixed case numbers, 1 to 6 for document types
 * and 1 to 4 for phases, in two arrays indexed by each constant's ordinal(). Both arrays are
 * filled once in the static initializer, so a lookup by ordinal works as soon as the class is
 * loaded.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

// Ordinal lookup tables for switches over DocumentType and ValidationPhase.
class SwitchMaps {
    /**
     * Indexed by DocumentType.ordinal(); ADDRESS_STATEMENT through OTHER_DOCUMENT_3 hold 1 to 6,
     * and any other constant holds 0.
     */
    static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType;
    // Counters for the opaque branch checks below.
    private static int flowState;
    private static int flowSeed;
    static final int[] $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase;

    static {
        flowSeed = 1;
        // Sizing from values() gives every constant a slot, so a lookup never goes out of bounds,
        // even for constants without a case number.
        $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType = new int[DocumentType.values().length];
        try {
            // Each entry has its own try, so a NoSuchFieldError for one missing constant leaves
            // only that slot at 0 and the remaining entries still get filled.
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.ADDRESS_STATEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.MEDICAL_DOC.ordinal()] = 2;
            // With flowSeed at 1 this sets flowState to (1 + 93) % 128 = 94; the later update then
            // gives flowSeed (94 + 85) % 128 = 51.
            flowState = (flowSeed + 93) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.PAYMENT_PROOF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.OTHER_DOCUMENT_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.OTHER_DOCUMENT_2.ordinal()] = 5;
            flowSeed = (flowState + 85) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$DocumentType[DocumentType.OTHER_DOCUMENT_3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase = new int[ValidationPhase.values().length];
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_ID_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_ID_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_DOCUMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$incode$welcome_sdk$ui$camera$id_validation$base$ValidationPhase[ValidationPhase.SCAN_PASSPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
