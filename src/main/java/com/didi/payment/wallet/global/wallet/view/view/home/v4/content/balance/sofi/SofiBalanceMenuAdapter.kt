/*
 * Binds each WalletCardInfo to a menu cell with a title, a tip, an optional arrow, an amount that
 * can be hidden, click routing and an optional bubble. A full bind goes through the two-argument
 * onBindViewHolder. A bind with payloads goes through onUpdateData, which only switches the amount
 * between shown and hidden after preHandleUpdate allows it. The red point on the amount view is
 * cleared and set again whenever the amount is shown, and hidden whenever the amount is hidden.
 * Cell taps and bubble taps share handleItemClick, which always tracks and then routes only when
 * the item has a link.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.RedTip
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.bubble.bindBubble
import router.UrlRouter

/**
 * Both properties are mutable, but RecyclerView sees a change only after the adapter is notified.
 */
class SofiBalanceMenuAdapter(
    var menuList: List<WalletCardInfo>, var parentCardData: WalletCardData?
) : RecyclerView.Adapter<SofiMenuItemHolder>() {

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SofiMenuItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.wallet_v_home_sofi_balance_menu_item, parent, false)
        return SofiMenuItemHolder(view)
    }

    override fun onBindViewHolder(
        holder: SofiMenuItemHolder, position: Int, payloads: List<Any>
    ) {
        // An empty payload list means a full rebind is requested.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        onUpdateData(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: SofiMenuItemHolder, position: Int) {
        // A position outside the list is ignored, and the holder keeps its current views.
        if (position < 0 || position >= menuList.size) {
            return
        }
        val info = menuList[position]
        // Items without data return here, before any view is touched.
        val data = info.data ?: return
        holder.mVMenuLine.visibility = View.GONE
        // The value goes to setEms and sets the title width. With four or more items the width is
        // 5 ems, and with three or fewer it is 20 ems.
        val maxLines = if (menuList.size > 3) 5 else 20
        holder.mTvMenuTitle.setEms(maxLines)

        val labelTextView: TextView = holder.mTvMenuTitle

        CardUtilsV4.configTitle(data.title, labelTextView)
        CardUtilsV4.configTitle(data.subTitle, holder.mTvMenuTips, true)

        if (HomeItemTypeConfig.isBrazilClient()) {
            holder.mTvMenuArrow.visibility = View.VISIBLE
        } else {
            holder.mTvMenuArrow.visibility = View.GONE
        }

        val amountInfo = data.amount
        // When there is no amount value, both amount views become INVISIBLE instead of GONE, so
        // they still take up their layout space.
        if (amountInfo != null && !amountInfo.value.isNullOrEmpty()) {
            CardUtilsV4.configAmount(amountInfo, holder.mTvMenuAmount, setBold = true)
            // Amounts marked needHidden follow the global show or hide state. All other amounts
            // are always shown.
            if (amountInfo.needHidden) {
                if (WalletHomeAmountStatus.isShowAmount()) {
                    showAmount(holder, info.functionComponent?.tipInfo, true)
                } else {
                    hideAmount(holder)
                }
            } else {
                showAmount(holder, info.functionComponent?.tipInfo, true)
            }
        } else {
            holder.mTvMenuAmount.visibility = View.INVISIBLE
            holder.mIvMenuAmountHide.visibility = View.INVISIBLE
        }

        val tipInfo = info.functionComponent?.tipInfo

        val linkUrl = data.linkUrl
        // The listener is cleared here so a reused holder cannot keep the click of an earlier
        // item.
        if (linkUrl.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.click {
                handleItemClick(holder, info, tipInfo, it.context)
            }
        }

        val bubbleEntry = info.functionComponent?.bubbleEntry
        // A tap on the bubble takes the same path as a tap on the cell.
        if (bubbleEntry != null) {
            labelTextView.bindBubble(
                bubbleEntry, "wallet-home-v4",
                logData = CardUtilsV4.bubbleLogData,
                tipsClickListener = {
                    handleItemClick(holder, info, tipInfo, it.context)
                }
            )
        }

    }

    private fun onUpdateData(
        holder: SofiMenuItemHolder, position: Int, payloads: List<Any>
    ) {
        // Payloads are applied in order and unknown ones are ignored, so if both show and hidden
        // arrive, the last one decides.
        payloads.forEach {
            if (it == ContentItemPayLoads.payLoadShow) {
                if (preHandleUpdate(holder, position)) {
                    val info = menuList[position]
                    val tipInfo = info.functionComponent?.tipInfo
                    showAmount(holder, tipInfo, false)
                }
            } else if (it == ContentItemPayLoads.payLoadHidden) {
                if (preHandleUpdate(holder, position)) {
                    hideAmount(holder)
                }
            }
        }
    }

    // True when the amount at this position can be toggled between shown and hidden
    private fun preHandleUpdate(
        holder: SofiMenuItemHolder, position: Int
    ): Boolean {
        if (position < 0 || position >= menuList.size) {
            return false
        }
        val info = menuList[position]
        val data = info.data ?: return false
        val amountInfo = data.amount ?: return false
        if (amountInfo.needHidden) {
            if (!amountInfo.value.isNullOrEmpty()) {
                return true
            }
            // A needHidden amount with an empty value has both views removed as a side effect.
            // Amounts that are not needHidden always return false and never switch.
            holder.mTvMenuAmount.visibility = View.GONE
            holder.mIvMenuAmountHide.visibility = View.GONE
        }
        return false
    }

    private fun hideAmount(holder: SofiMenuItemHolder) {
        holder.mTvMenuAmount.visibility = View.GONE
        holder.mIvMenuAmountHide.visibility = View.VISIBLE
        // Hiding the amount also hides any red point attached to it.
        RedPointSpUtil.hideRedPoint(holder.mTvMenuAmount)
    }

    private fun showAmount(
        holder: SofiMenuItemHolder, tipInfo: RedTip?, needRemove: Boolean
    ) {
        holder.mIvMenuAmountHide.visibility = View.GONE
        holder.mTvMenuAmount.visibility = View.VISIBLE
        // The old red point is removed before it is set again from tipInfo, so each show starts
        // from a clean state.
        RedPointSpUtil.removeRedPoint(holder.mTvMenuAmount, true)
        RedPointSpUtil.configRedPoint(holder.mTvMenuAmount, tipInfo)
    }

    private fun handleItemClick(
        holder: SofiMenuItemHolder, info: WalletCardInfo, tipInfo: RedTip?, context: Context
    ) {
        // Only these three card names map to a tracking type, and any other name sends null.
        val trackType = when (info.cardName) {
            "bankCard" -> "cardbind"
            "couponCard" -> "coupon"
            "fintechCouponCard" -> "fintechCouponCard"
            else -> null
        }
        // Tracking runs before the link check, so a tap without a link is still reported.
        HomeV4TracerManager.trackBalanceCardCk(parentCardData, trackType)

        val linkUrl = info.data?.linkUrl
        if (linkUrl.isNullOrEmpty()) {
            return
        }
        // The red-point click is recorded before navigation starts.
        RedPointSpUtil.configRedPointClick(holder.mTvMenuAmount, tipInfo)
        UrlRouter.host(info.data?.linkUrl)
            .start(context, RouterKtx.WalletRouterCallBack())
    }

}
