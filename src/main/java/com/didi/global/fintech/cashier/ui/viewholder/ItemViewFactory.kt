/*
 * Turns an adapter view type number into a newly inflated row view by matching enum ordinals; any
 * number it does not match builds a pay row.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.view.ViewGroup

object ItemViewFactory {
    fun createItem(parent: ViewGroup, viewType: Int): BaseItemView {
        return when (viewType) {
            Type.Title.ordinal -> TitleItem(parent)
            Type.AddCard.ordinal-> AddCardItem(parent)
            Type.Info.ordinal -> InfoItem(parent)
            Type.Pay.ordinal -> PayItem(parent)
            else -> PayItem(parent)
        }
    }

    /**
     * The constructor value is not stored, so matching depends only on declaration order: Title 0,
     * Pay 1, AddCard 2, Info 3.
     */
    enum class Type(value: Int) {
        Title(0),
        Pay(1),
        AddCard(2),
        Info(3)
    }
}
