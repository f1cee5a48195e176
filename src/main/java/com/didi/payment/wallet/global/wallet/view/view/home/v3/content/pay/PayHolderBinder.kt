/*
 * Binds the "pay" item of the home content list. getContentView inflates the pay layout on a
 * rounded background. onBindData parses the item's JSON into PayInfo and shows or hides the title
 * and the "view all" entrance. It then passes the data and the page indicator to the inner
 * PayPageView and adds a listener that reports scrolling to the bubble event manager. onExposure
 * forwards exposure to that inner list.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.pay

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.event.BubbleEventManager
import com.didi.payment.wallet_ui.exposure.ExposureChildRecyclerView
import com.google.gson.JsonElement

import router.UrlRouter

class PayHolderBinder : HolderBinder() {
    private val bubbleScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Every scroll delta is posted with the page key "wallet-home-v3" and the
            // module key "home_v3_pay".
            BubbleEventManager.postBubbleScrollEvent(
                dx,
                dy,
                "wallet-home-v3",
                "home_v3_pay"
            )
        }
    }

    /**
     * The type key of the content items this binder handles.
     */
    override fun getType(): String = "pay"

    override fun getContentView(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): View {
        val itemView = inflater.inflate(R.layout.wallet_v_home_pay, parent, false)
        itemView.background = ContentItemHolderFactory.getCornerBg()
        return itemView
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {
        // Malformed JSON is treated like missing data
        val info = element?.let {
            try {
                GsonKtx.gson.fromJson(it, PayInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
        // A null element or a parse failure returns before any view is touched.
        if (info == null) return
        // A null or empty title hides the title view, so no blank gap is shown.
        if (TextUtils.isEmpty(info.title)) {
            holder.setGone(R.id.tv_title)
        } else {
            holder.setVisible(R.id.tv_title)
            holder.setText(R.id.tv_title, info.title)
        }
        // The entrance is shown only when it has a non-empty link, because label text alone gives
        // nothing to open.
        if (info.entrance == null || TextUtils.isEmpty(info.entrance.linkUrl)) {
            holder.setGone(R.id.tv_view_all, R.id.iv_arrow, R.id.v_right)
        } else {
            holder.setVisible(R.id.tv_view_all, R.id.iv_arrow, R.id.v_right)
            (holder.getView(R.id.tv_view_all) as? TextView)?.let { entranceTv ->
                if (!TextUtils.isEmpty(info.entrance.text?.text)) {
                    ContentItemHolderFactory.bindRichText(entranceTv, info.entrance.text)
                } else {
                    // With no rich text, the label falls back to a fixed string resource.
                    entranceTv.text =
                        UiUtils.getString(com.didi.payment.wallet_cashier.R.string.Fintech_Payment_perception__VTQu)
                }
            }

            // The click is on the v_right area, which holds the label and the arrow, rather than
            // on the label alone.
            holder.setOnClick(R.id.v_right) {
                UrlRouter.host(info.entrance.linkUrl).open(it.context)
            }
        }
        val pageView = (holder.getView(R.id.rv_card_list) as? PayPageView)
        pageView?.let { payPageView ->
            payPageView.setData(
                info,
                holder.getView(R.id.v_indicator) as? PayPageIndicator
            )
            payPageView.removeOnScrollListener(bubbleScrollListener)
            payPageView.addOnScrollListener(bubbleScrollListener)
        }
    }

    override fun onExposure(holder: ContentItemHolder) {
        // The view is exposed only when it is a PayPageView; any other view type skips exposure.
        val rv: ExposureChildRecyclerView<*>? = holder.getView(R.id.rv_card_list) as? PayPageView
        rv?.exposure()
    }
}
