/*
 * Holds one confirmation row's title, value, prefix and editable flag, and picks its display text.
 */
package com.didi.global.fintech.cashier.ui.viewholder

data class ConfirmItem(
        var title: String? =null,
        var value: String? =null,
        var prefix: String? =null,
        var editable: Boolean? =null,) {

    fun getDisplayText(): String? {
        // Only an explicit true joins prefix and value with a space; null or false returns value
        // unchanged.
        return if (editable==true) {
            "$prefix $value"
        } else {
            value
        }
    }
}
