/*
 * Rebuilds a row's label area from the item's discount tags, adding one styled text view for each
 * non-empty tag.
 */
package com.didi.global.fintech.cashier.estimate.module.base

import android.graphics.Color
import android.view.View
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.payment.wallet_ui.layout.FlowLayout
import com.didi.payment.wallet_ui.text.WalletText

fun bindItemLabels(labelsContainer: FlowLayout?, data: PayMethodItemData) {
    labelsContainer?.apply {
        // Old labels are cleared first because rows are re-bound on dismiss and on group rebuilds.
        // A null container skips everything.
        removeAllViews()
        val tags = data.discountTags.orEmpty()
        // Visibility follows the raw list, so a list that holds only null or empty strings shows
        // the container with no children.
        if (tags.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            tags.forEach { text ->
                if (!text.isNullOrEmpty()) {
                    val tv = WalletText(context).apply {
                        setTypeface(WalletText.getWalletTypeface(0))
                        textSize = 12f
                        setTextColor(Color.parseColor("#13BF87"))
                        this.text = text
                    }
                    addView(tv)
                }
            }
        }
    }
}
