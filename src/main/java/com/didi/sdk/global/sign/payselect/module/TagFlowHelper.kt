package com.didi.sdk.global.sign.payselect.module

import android.text.TextUtils
import android.view.View
import com.didi.payment.creditcard.global.card.view.LabelView
import com.didi.payment.wallet_ui.layout.FlowLayout
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo

object TagFlowHelper {

    /**
     * Fills a flow layout with one LabelView per non-empty discount tag. Old labels are cleared
     * first, so rebinding never duplicates them.
     */
    fun fillTags(layout: FlowLayout?, data: PayMethodItemInfo) {
        if (layout == null) return
        layout.removeAllViews()
        val tags = data.discountTags
        if (tags.isNullOrEmpty()) {
            layout.visibility = View.GONE
            return
        }
        for (str in tags) {
            if (!TextUtils.isEmpty(str)) {
                val tv = LabelView(layout.context)
                tv.text = str
                layout.addView(tv)
            }
        }
        // Highlighted items hide the tags even after labels were added. A list holding only empty
        // strings leaves the layout visible but empty.
        layout.visibility = if (data.isHighlighted) View.GONE else View.VISIBLE
    }
}
