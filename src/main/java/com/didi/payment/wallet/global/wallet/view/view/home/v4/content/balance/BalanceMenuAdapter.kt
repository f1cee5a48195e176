/*
 * Binds each WalletCardInfo of a balance card into a menu row with an optional logo, title, tip,
 * amount, arrow and divider, and sends taps and bubble taps to the item's link. Full binds set
 * every view, while payload binds only switch the amount between shown and masked. preHandleUpdate
 * decides whether an item takes part in that switch at all. The amount text view also hosts the
 * item's red point, so showing, hiding or tapping the amount goes through RedPointSpUtil on that
 * same view.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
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

class BalanceMenuAdapter(
    var menuList: List<WalletCardInfo>,
    var parentCardData: WalletCardData?
) : RecyclerView.Adapter<MenuItemHolder>() {

    override fun getItemCount(): Int = menuList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.wallet_v_home_balance_menu_item, parent, false)
        return MenuItemHolder(view)
    }

    override fun onBindViewHolder(holder: MenuItemHolder, position: Int) {
        // Stale positions and null entries return early; such rows keep whatever a previous
        // binding showed.
        if (position < 0 || position >= menuList.size) {
            return
        }
        val info = menuList[position] ?: return
        val item = info.data ?: return

        // The divider is hidden only on the first row, so lines appear only between items.
        holder.mVMenuLine.visibility = if (position == 0) View.GONE else View.VISIBLE

        if (!item.bgPicUrl.isNullOrEmpty()) {
            holder.mIvMenuLogo.visibility = View.VISIBLE
            GlideUtils.with2load2into(holder.mIvMenuLogo.context, item.bgPicUrl, holder.mIvMenuLogo)
        } else {
            holder.mIvMenuLogo.visibility = View.GONE
        }

        CardUtilsV4.configTitle(item.title, holder.mTvMenuTitle)
        CardUtilsV4.configTitle(item.subTitle, holder.mTvMenuTips, true)

        // The arrow appears only when HomeItemTypeConfig.isBrazilClient() returns true.
        if (HomeItemTypeConfig.isBrazilClient()) {
            holder.mTvMenuArrow.visibility = View.VISIBLE
        } else {
            holder.mTvMenuArrow.visibility = View.GONE
        }

        // An item with no amount, or with an empty value, hides both the amount and its mask.
        // Amounts flagged needHidden follow the global WalletHomeAmountStatus toggle, while all
        // others are always shown.
        item.amount?.apply {
            if (!value.isNullOrEmpty()) {
                val amountData = this
                CardUtilsV4.configAmount(amountData, holder.mTvMenuAmount, setBold = true)
                if (amountData.needHidden) {
                    if (WalletHomeAmountStatus.isShowAmount()) {
                        showAmount(holder, info.functionComponent?.tipInfo, true)
                    } else {
                        hideAmount(holder)
                    }
                } else {
                    showAmount(holder, info.functionComponent?.tipInfo, true)
                }
            } else {
                holder.mTvMenuAmount.visibility = View.GONE
                holder.mIvMenuAmountHide.visibility = View.GONE
            }
        } ?: run {
            holder.mTvMenuAmount.visibility = View.GONE
            holder.mIvMenuAmountHide.visibility = View.GONE
        }

        val tipInfo = info.functionComponent?.tipInfo
        // Holders are recycled, so the listener is cleared explicitly; otherwise a row without a
        // link would keep the previous item's click.
        if (item.linkUrl.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.click {
                handleItemClick(holder, info, tipInfo, it.context)
            }
        }

        // 气泡处理：需要配置 bubbleEntry，否则气泡功能无效
        val bubbleEntry = info.functionComponent?.bubbleEntry
        // The bubble's click uses the same handler as the row, so tracking, red point and
        // navigation stay the same.
        if (bubbleEntry != null) {
            holder.mTvMenuTitle.bindBubble(
                bubbleEntry,
                "wallet-home-v4",
                logData = CardUtilsV4.bubbleLogData, // 传入需要透传的bubble埋点字段，可选
                tipsClickListener = {
                    handleItemClick(holder, info, tipInfo, it.context)
                } // 气泡点击回调，可选
            )
        }
    }

    override fun onBindViewHolder(holder: MenuItemHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind; otherwise only the amount state changes.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        onUpdateData(holder, position, payloads)
    }

    private fun onUpdateData(holder: MenuItemHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads other than show and hidden are ignored, and each payload is handled in the
        // order it arrives.
        for (payload in payloads) {
            when (payload) {
                ContentItemPayLoads.payLoadShow -> {
                    if (preHandleUpdate(holder, position)) {
                        val info = menuList[position]
                        val tipInfo = info?.functionComponent?.tipInfo
                        showAmount(holder, tipInfo)
                    }
                }
                ContentItemPayLoads.payLoadHidden -> {
                    if (preHandleUpdate(holder, position)) {
                        hideAmount(holder)
                    }
                }
            }

        }
    }

    /**
     * Returns true only when the item has an amount flagged needHidden with a non-empty value, so
     * only those rows react to the show and hide toggle. A needHidden amount with an empty value
     * has both views hidden here, and the method returns false. Amounts not flagged needHidden are
     * left untouched.
     */
    private fun preHandleUpdate(holder: MenuItemHolder, position: Int): Boolean {
        if (position < 0 || position >= menuList.size) {
            return false
        }
        val info = menuList[position] ?: return false
        val dataInfo = info.data ?: return false
        dataInfo.amount?.apply {
            if (needHidden) {
                if (value.isNullOrEmpty()) {
                    holder.mTvMenuAmount.visibility = View.GONE
                    holder.mIvMenuAmountHide.visibility = View.GONE
                } else {
                    return true
                }
            }
        }
        return false
    }

    private fun handleItemClick(holder: MenuItemHolder, info: WalletCardInfo, tipInfo: RedTip?, context: Context) {
        // Maps the card name to a tracking event type, for example bankCard to cardbind; unknown
        // names send null.
        val eventType = when (info.cardName) {
            "bankCard" -> "cardbind"
            "couponCard" -> "coupon"
            else -> null
        }
        HomeV4TracerManager.trackBalanceCardCk(parentCardData, eventType)
        info.data?.apply {
            if (!linkUrl.isNullOrEmpty()) {
                // The red point is marked as clicked before navigating, and only when the item has
                // a link.
                RedPointSpUtil.configRedPointClick(holder.mTvMenuAmount, tipInfo)
                val router = UrlRouter.parse(linkUrl)
                router.open(context, RouterKtx.WalletRouterCallBack())
            }
        }
    }

    /**
     * 显示金额
     * 显示小红点
     */
    private fun showAmount(holder: MenuItemHolder, tipInfo: RedTip?, reUpdate: Boolean = false) {
        // The existing red point is removed before it is set up again from tipInfo.
        holder.mIvMenuAmountHide.visibility = View.GONE
        holder.mTvMenuAmount.visibility = View.VISIBLE
        RedPointSpUtil.removeRedPoint(holder.mTvMenuAmount, true)
        RedPointSpUtil.configRedPoint(holder.mTvMenuAmount, tipInfo)
    }

    /**
     * 隐藏金额
     * 隐藏小红点
     */
    private fun hideAmount(holder: MenuItemHolder) {
        // Masking the amount also hides the red point on the amount view.
        holder.mTvMenuAmount.visibility = View.GONE
        holder.mIvMenuAmountHide.visibility = View.VISIBLE
        RedPointSpUtil.hideRedPoint(holder.mTvMenuAmount)
    }
}
