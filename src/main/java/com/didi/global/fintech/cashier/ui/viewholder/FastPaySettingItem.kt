/*
 * One row of the fast-pay settings list: a title, an optional sub title (the current limit of the
 * limit row) and the action a tap on the row runs.
 */
package com.didi.global.fintech.cashier.ui.viewholder

data class FastPaySettingItem(
    val title: String,
    val subTitle: String? = null,
    val onClick: (() -> Unit)? = null,
) {
    companion object {
        fun createItem(title: String, subTitle: String? = null, onClick: (() -> Unit)? = null): FastPaySettingItem =
            FastPaySettingItem(title, subTitle, onClick)

        fun createLimitItem(title: String, curLimit: String?, onClick: (() -> Unit)?): FastPaySettingItem =
            FastPaySettingItem(title, curLimit, onClick)
    }
}
