/*
 * Turns a list of WalletCardInfo entries into tiles in one of three layouts picked by skuType: a
 * fixed row of four, a horizontally scrolling row, or a grid inside a WalletDialog.
 * onCreateViewHolder sizes each new tile from the screen width once. onBindViewHolder runs every
 * time a tile is reused and sets its icon, title, position-based margins, tag or bubble,
 * background and click handling. skuType, skuList and parentCardData are mutable so
 * HomeSkuItemList can replace them and call notifyDataSetChanged instead of building a new
 * adapter.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.sku

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

class HomeSkuAdapter(
    var skuList: List<WalletCardInfo>,
    var skuType: Int,
    var parentCardData: WalletCardData?,
    private var skuDialog: WalletDialog? = null
) :
    RecyclerView.Adapter<HomeSkuViewHolder>() {

    override fun getItemCount() = skuList.size

    /**
     * Every item reports skuType as its view type, so RecyclerView never reuses a holder sized for
     * one layout when the adapter has switched to another.
     */
    override fun getItemViewType(position: Int) = skuType

    companion object {

        /**
         * These values are compared against skuType in both the create and bind paths; any other
         * value gets no size or margin changes.
         */
        const val skuTypeFixed = 0
        const val skuTypeScroll = 1
        const val skuTypeDialog = 3

    }

    override fun onBindViewHolder(holder: HomeSkuViewHolder, position: Int) {
        // Guards against a position outside the current skuList, which can happen when the list is
        // swapped between layout and bind.
        if (position !in 0 until skuList.size) {
            return
        }
        val card = skuList[position] ?: return
        // An entry without data is cleared and returns before any click or record handling is set
        // up, so that tile shows nothing from a previous entry.
        val data = card.data ?: run {
            holder.mIvSkuIcon.setImageDrawable(null)
            holder.mTvSkuTitle.text = null
            holder.mTvSkuTag.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            return
        }
        val iconUrl = data.iconUrl
        val title = data.title
        val tagInfo = data.tag
        val context = holder.mIvSkuIcon.context
        GlideUtils.with2load2into(context, iconUrl, holder.mIvSkuIcon)
        CardUtilsV4.configTitle(title, holder.mTvSkuTitle)
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            when (skuType) {
                skuTypeScroll -> {
                    // Margins are reset on every bind because holders are recycled across
                    // positions: with 6 scroll items, position 0 gets a 16dp left margin,
                    // positions 1 to 5 get 8dp, and only position 5 gets a 16dp right margin.
                    leftMargin = if (position == 0) {
                        16f.dp2pxInt()
                    } else {
                        8f.dp2pxInt()
                    }
                    rightMargin = if (position == skuList.size - 1) {
                        16f.dp2pxInt()
                    } else {
                        0f.dp2pxInt()
                    }
                    holder.itemView.layoutParams = this
                }
                skuTypeFixed -> {
                    // The fixed layout changes only the left margin; the right margin stays as the
                    // inflated layout set it.
                    leftMargin = if (position == 0) 16f.dp2pxInt() else 8f.dp2pxInt()
                    holder.itemView.layoutParams = this
                }
                else -> {
                }
            }
        }
        // Dialog tiles never show a tag or bubble, and their background stays as set in
        // onCreateViewHolder.
        if (skuType == skuTypeDialog) {
            holder.mTvSkuTag.visibility = View.GONE
        } else {
            // The two string keys match the ones HomeSkuItemList passes with scroll events, so the
            // bubble on this title can react to the row scrolling.
            holder.mTvSkuTitle.bindBubble(card.functionComponent?.bubbleEntry,
                "wallet-home-v4",
                "home_v4_pay",
                0, null, false, false, false,
                logData = CardUtilsV4.bubbleLogData,
                tipsClickListener = { holder.itemView.performClick() })
            // Both branches set tag visibility and the item background, so a recycled tile never
            // keeps the tag state of the entry it showed before.
            if (tagInfo != null && !tagInfo.text?.text.isNullOrEmpty()) {
                holder.mTvSkuTag.visibility = View.VISIBLE
                tagInfo.text?.bindTextView(holder.mTvSkuTag, null)
                val backRadius = 8.5f.dp2px()
                holder.itemView.background =
                    CardUtilsV4.getCornerBg(Color.parseColor("#F7F9FA"), 0f, backRadius)
                // tag keeps square corners on its left side and rounds the right side
                holder.mTvSkuTag.background = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(0f, 0f, backRadius, backRadius, 0f, 0f, backRadius, backRadius)
                    // If tagInfo.bgColor cannot be used, the second argument to
                    // ColorsUtils.parseColor supplies a fallback color that depends on
                    // HomeItemTypeConfig.isBrazilClient().
                    AssitHookUtil.setColor(
                        this,
                        ColorsUtils.parseColor(
                            tagInfo.bgColor,
                            if (HomeItemTypeConfig.isBrazilClient()) "#00CCAA" else "#FFEADC"
                        )
                    )
                }
            } else {
                holder.mTvSkuTag.visibility = View.GONE
                holder.itemView.background =
                    CardUtilsV4.getCornerBg(Color.parseColor("#F7F9FA"))
            }
        }
        // config on item click
        CardUtilsV4.configSkuClick(
            holder.itemView,
            card,
            parentCardData,
            skuDialog
        )
        // Runs on every bind, including rebinds of the same entry after notifyDataSetChanged.
        CardUtilsV4.notifyRecord(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeSkuViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.wallet_v_home_sku_item_v4, parent, false)
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            when (skuType) {
                skuTypeFixed -> {
                    // Sizes depend only on screen width. On a 360px-wide screen at density 1,
                    // fixed tiles get (360 - 56) / 4 = 76px wide and 76 / 1.169 = 65px high.
                    this.width = (UiUtils.getScreenWidth() - 56f.dp2pxInt()) / 4
                    height = (this.width / 1.169).toInt()
                    leftMargin = 8f.dp2pxInt()
                }
                skuTypeScroll -> {
                    // The divisor is 4.51 rather than 4, so part of a fifth tile shows at the
                    // edge. On a 360px screen: (360 - 48) / 4.51 = 69px wide, and 69 / 1.066 =
                    // 64px high.
                    this.width = ((UiUtils.getScreenWidth() - 48f.dp2px()) / 4.51).toInt()
                    height = (this.width / 1.066).toInt()
                    leftMargin = 8f.dp2pxInt()
                }
                skuTypeDialog -> {
                    val margin = 4f.dp2pxInt()
                    // On a 360px screen dialog tiles are (360 - 72) / 4 = 72px wide and 60px high,
                    // with 8px above and 4px on each side.
                    this.width = (UiUtils.getScreenWidth() - 72f.dp2pxInt()) / 4
                    height = (this.width / 1.19).toInt()
                    topMargin = margin * 2
                    leftMargin = margin
                    rightMargin = margin
                }
                else -> {

                }
            }
            view.layoutParams = this
        }
        view.background = CardUtilsV4.getCornerBg(Color.parseColor("#F7F9FA"))
        return HomeSkuViewHolder(view)
    }

}
