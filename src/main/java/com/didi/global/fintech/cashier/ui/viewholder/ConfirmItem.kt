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
        // Only an explicit true with a non-null prefix joins prefix and value with a space; any
        // other case returns value unchanged.
        return if (editable==true && prefix != null) {
            "$prefix $value"
        } else {
            value
        }
    }
}
