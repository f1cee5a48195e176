/*
 * Renders a card's labels as a row of LabelItemView children and keeps their red points and
 * visibility in step with the card. setData rebuilds everything from WalletCardData and keeps only
 * entries with non-empty text. Labels with a link become clickable: a click records a tracking
 * event, opens the link through UrlRouter and then clears the red points of all labels.
 * notifyPayload and clearRedPoint act only on children already added, so they do nothing before
 * setData has produced views.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import router.UrlRouter

class BalanceLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Holds the filtered labels of the latest setData call; it is emptied at the start of every
     * call.
     */
    private var labelList = mutableListOf<TextInfo>()

    fun setData(cardData: WalletCardData) {
        labelList.clear()
        val list = cardData.labels
        // With no labels, the old views are still removed so a previous card's labels do not
        // linger.
        if (list.isNullOrEmpty()) {
            removeAllViews()
            return
        }

        removeAllViews()
        list.forEach { info ->
            if (info != null && !TextUtils.isEmpty(info.text?.text)) {
                labelList.add(info)
            }
        }

        // The flag marks the last label. For example, labels [A, null, empty text, B] filter to
        // [A, B], so size is 2 and only B receives true.
        val size = labelList.size
        labelList.forEachIndexed { index, info ->
            val view = LabelItemView(context)
            view.setData(info, size == 1 || index == size - 1)
            if (info.linkUrl?.isNotEmpty() == true) {
                view.click {
                    HomeV4TracerManager.trackBalanceCardCk(
                        cardData,
                        "market",
                        mapOf("resource_text" to info.text?.text)
                    )
                    UrlRouter.parse(info.linkUrl)
                        .open(it.context, RouterKtx.WalletRouterCallBack())
                    // Clicking one label clears the red point on every label, not only on the
                    // clicked one.
                    clearRedPoint()
                }
            } else {
                view.setOnClickListener(null)
            }
            addView(view)
        }
    }

    fun notifyPayload(payload: Any) {
        val childCount = childCount
        if (childCount <= 0) {
            return
        }

        // Both the show and the hidden payloads call configHidden on every label; any other
        // payload is ignored.
        if (payload == ContentItemPayLoads.payLoadShow) {
            for (index in 0 until childCount) {
                val childView = getChildAt(index)
                if (childView is LabelItemView) {
                    childView.configHidden()
                }
            }
        } else if (payload == ContentItemPayLoads.payLoadHidden) {
            for (index in 0 until childCount) {
                val childView = getChildAt(index)
                if (childView is LabelItemView) {
                    childView.configHidden()
                }
            }
        }
    }

    fun clearRedPoint() {
        val childCount = childCount
        if (childCount <= 0) {
            return
        }

        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            if (childView is LabelItemView) {
                childView.hideSubTitleRedPoint(isRemember = true)
            }
        }
    }
}
