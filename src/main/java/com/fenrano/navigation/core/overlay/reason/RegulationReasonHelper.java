/*
 * Holds one static method taking an IRegulationReason and a visibility flag; its body performs no
 * action.
 */
package com.fenrano.navigation.core.overlay.reason;

public final class RegulationReasonHelper {

    public static void setReasonVisible(IRegulationReason reasons, boolean visible) {
    }

}
