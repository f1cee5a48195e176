/*
 * Shared helpers that rebuild a pay-method row's discount-tag and card-brand rows from
 * PayMethodItemData. Each call empties its FlowLayout first, so binding the same container again
 * replaces its views rather than adding to them. The container is hidden when the source list is
 * null or empty.
 */
package com.didi.global.fintech.cashier.soda.v2.module.base

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import utils.ContextUtils
import cashier.paymethod2.isNotDisabled
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import cashier.ui.CashierViewUtils
import com.didi.payment.wallet_ui.layout.FlowLayout
import com.didi.payment.wallet_ui.text.WalletText

/**
 * 添加标签, 每个标签都是一个WalletText
 */
fun fillLabels(
    container: FlowLayout?,
    data: PayMethodItemData,
) {
    // A null container makes the call do nothing, so callers can pass a view that was not found.
    if (container == null) return
    // Clearing comes before the emptiness check, so views from an earlier bind are removed in both
    // branches.
    container.removeAllViews()
    val labels = data.discountTags
    if (labels.isNullOrEmpty()) {
        container.visibility = View.GONE
    } else {
        container.visibility = View.VISIBLE
        for (label in labels) {
            // Blank tags are skipped but the container stays VISIBLE, so a list of only empty
            // strings shows an empty, visible row.
            if (TextUtils.isEmpty(label)) continue
            val textView: TextView = WalletText(container.context).apply {
                typeface = WalletText.getWalletTypeface(0)
                textSize = 12f
                setTextColor(Color.parseColor("#13BF87"))
                text = label
            }
            container.addView(textView)
        }
    }
}

/**
 * 添加logo, 每个logo都是一个ImageView
 */
fun fillLogos(
    container: FlowLayout?,
    data: PayMethodItemData,
) {
    if (container == null) return
    container.removeAllViews()
    val cardBrands = data.cardBrands
    if (cardBrands.isNullOrEmpty()) {
        container.visibility = View.GONE
    } else {
        container.visibility = View.VISIBLE
        for (brandUrl in cardBrands) {
            if (TextUtils.isEmpty(brandUrl)) continue
            val imageView = ImageView(container.context).apply {
                // Disabled items use imageAlpha 0x7F (127 of 255), about half opacity, while
                // enabled ones use the full 0xFF.
                if (data.isNotDisabled()) {
                    imageAlpha = 0xFF
                } else {
                    imageAlpha = 0x7F
                }
            }
            CashierViewUtils.loadImageOrHide(imageView, brandUrl)
            // Each logo is added at 18dp by 18dp, converted to pixels for the current screen
            // density.
            container.addView(
                imageView,
                ContextUtils.dpToPx(container.context, 18f),
                ContextUtils.dpToPx(container.context, 18f)
            )
        }
    }
}

/**
 * The two helpers under one name, for the rows that call them as PayMethodItemBinder.fillLabels
 * and PayMethodItemBinder.fillLogos.
 */
object PayMethodItemBinder {
    fun fillLabels(container: FlowLayout?, data: PayMethodItemData) =
        com.didi.global.fintech.cashier.soda.v2.module.base.fillLabels(container, data)

    fun fillLogos(container: FlowLayout?, data: PayMethodItemData) =
        com.didi.global.fintech.cashier.soda.v2.module.base.fillLogos(container, data)
}
