/*
 * Enumerates the clipboard popup kinds; each carries a string value identical to its name.
 */
package com.didi.payment.base.clip

enum class BrClipboardPopType(val value: String) {
    PIX_CODE_PASTE("PIX_CODE_PASTE"),
    PIX_KEY_PASTE("PIX_KEY_PASTE"),
    AUTO_PIX("AUTO_PIX"),
    BOLETO_CODE_PASTE("BOLETO_CODE_PASTE"),
    ;

    companion object {
        const val CLIP_BR_EVENT_OLD = "OldKeyboard"//老键盘
        /**
         * Returns null for null or unrecognised strings; matching is exact and case-sensitive.
         */
        fun from(value: String?): BrClipboardPopType? =
            entries.find { it.value == value }
    }
}
