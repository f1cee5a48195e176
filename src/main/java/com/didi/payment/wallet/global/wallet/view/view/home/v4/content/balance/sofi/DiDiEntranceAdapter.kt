/*
 * Binds the list of wallet home entrance cards. Each item shows a rich-text title, an optional
 * amount that may be masked in privacy mode, an optional bubble, and opens its link when tapped. A
 * full bind sets up the title, amount, click and bubble, while a bind with payloads only switches
 * the amount between shown and masked, gated by preHandleUpdate. Amount visibility and the red
 * point on the amount view always change together in showAmount and hideAmount. Taps on the row
 * and on the bubble both go through handleItemClick, which always logs the tap and routes only
 * when a link exists.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.bubble.bindBubble

import router.UrlRouter

/**
 * 首页 DiDi入口列表适配器
 */
class DiDiEntranceAdapter(var parentData: WalletCardData?, var entranceList: List<WalletCardInfo>) : RecyclerView.Adapter<DiDiEntranceItemHolder>() {

    /**
     * 处理点击事件
     */
    private fun handleItemClick(holder: DiDiEntranceItemHolder, info : WalletCardInfo, tipData: RedTip?, context: Context) {
        // Maps the card type to its tracking block name, so "couponCard" logs as "coupon"; any
        // other card name logs with a null block.
        val blockName = when (info.cardName) {
            "bankCard" -> "cardbind"
            "balanceCard" -> "amount"
            "couponCard" -> "coupon"
            "fintechCouponCard" ->  "fintechCouponCard"
            else -> null
        }
        HomeV4TracerManager.trackDiDiEntranceCK(parentData, blockName)
        // The tap is logged even when there is no link, but the red point is marked clicked and
        // the route is started only when linkUrl is non-empty.
        if(!info.data?.linkUrl.isNullOrEmpty()){
            RedPointSpUtil.configRedPointClick(holder.mTvSofiEntranceAmount, tipData)
            UrlRouter.build(info.data?.linkUrl).start(context, RouterKtx.WalletRouterCallBack())
        }
    }

    /**
     * Returns true only for an in-range item whose amount is hideable and has a value, the one
     * case a show or hide payload may toggle. A hideable amount with no value is collapsed to GONE
     * here, and false is returned.
     */
    private fun preHandleUpdate(holder: DiDiEntranceItemHolder, position: Int): Boolean {
        if (position < 0 || position >= entranceList.size) return false
        val info = entranceList[position]
        info?.data?.amount?.let {
            if (it.needHidden) {
                if (!it.value.isNullOrEmpty()) {
                    return true
                }
                holder.mTvSofiEntranceAmount.visibility = View.GONE
                holder.mIvSofiEntranceAmountHide.visibility = View.GONE
            }
        }
        return false
    }

    private fun onUpdateData(holder: DiDiEntranceItemHolder, position: Int, payloads: MutableList<Any>) {
        payloads.forEach { payload ->
            if (payload == ContentItemPayLoads.payLoadShow) {
                // Payloads are applied in list order, so if show and hide both arrive, the last
                // one wins.
                if (preHandleUpdate(holder, position)) {
                    val info = entranceList[position]
                    showAmount(holder, info?.functionComponent?.tipInfo)
                }
            } else if (payload == ContentItemPayLoads.payLoadHidden) {
                //隐私模式
                if (preHandleUpdate(holder, position)) {
                    hideAmount(holder)
                }
            }
        }
    }

    /**
     * Masks the amount by removing the text, showing the mask icon and hiding the red point along
     * with the text.
     */
    private fun hideAmount(holder: DiDiEntranceItemHolder) {
        holder.mTvSofiEntranceAmount.visibility = View.GONE
        holder.mIvSofiEntranceAmountHide.visibility = View.VISIBLE
        RedPointSpUtil.hideRedPoint(holder.mTvSofiEntranceAmount)
    }

    private fun showAmount(holder: DiDiEntranceItemHolder, tipData: RedTip?) {
        holder.mIvSofiEntranceAmountHide.visibility = View.GONE
        holder.mTvSofiEntranceAmount.visibility = View.VISIBLE
        // The earlier red point is removed before tipData is applied, so the view reflects only
        // the current tip.
        RedPointSpUtil.removeRedPoint(holder.mTvSofiEntranceAmount, true)
        RedPointSpUtil.configRedPoint(holder.mTvSofiEntranceAmount, tipData)
    }

    override fun getItemCount(): Int {
        return entranceList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): DiDiEntranceItemHolder {
        val contentId = R.layout.wallet_v_home_balance_sofi_entrance_item
        val contentView = LayoutInflater.from(parent.context).inflate(contentId, parent, false)
        return DiDiEntranceItemHolder(contentView)
    }

    override fun onBindViewHolder(holder: DiDiEntranceItemHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind. Any payload only toggles amount visibility and leaves
        // the title, click and bubble untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position)
        } else {
            onUpdateData(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: DiDiEntranceItemHolder, position: Int) {
        if (position < 0 || position >= entranceList.size) return
        val info = entranceList[position] ?: return
        var tipInfo: RedTip? = null
        entranceList[position]?.let { parent-> parent.data?.let { data ->
            // 标题富文本段数过多时使用默认字号
            data.title?.text?.infoList?.takeIf { it.size > 12 }?.forEach { richInfo ->
                richInfo.fontSize = -1
            }
            // Narrows the title when there are more than three entries: four entries give 5 ems,
            // and three or fewer give 20.
            holder.mTvSofiEntranceTitle.setEms(if(entranceList.size > 3) 5 else 20)
            CardUtilsV4.configTitle(data.title, holder.mTvSofiEntranceTitle)

            data.amount?.let { amount ->
                if (amount.value.isNullOrEmpty()) {
                    // INVISIBLE keeps the amount's space in the layout, unlike the GONE used in
                    // preHandleUpdate.
                    holder.mTvSofiEntranceAmount.visibility = View.INVISIBLE
                    holder.mIvSofiEntranceAmountHide.visibility = View.INVISIBLE
                } else {
                    CardUtilsV4.configAmount(amount, holder.mTvSofiEntranceAmount, singleLine = true)
                    if (amount.needHidden) {
                        // For hideable amounts, the global show/hide status decides the initial
                        // state; amounts that are not hideable are always shown.
                        if (WalletHomeAmountStatus.isShowAmount()) {
                            showAmount(holder, parent.functionComponent?.tipInfo)
                        } else {
                            hideAmount(holder)
                        }
                    } else {
                        showAmount(holder, parent.functionComponent?.tipInfo)
                    }
                }
            } ?: kotlin.run {
                holder.mTvSofiEntranceAmount.visibility = View.INVISIBLE
                holder.mIvSofiEntranceAmountHide.visibility = View.INVISIBLE
            }
            // Captured by the row and bubble click lambdas, so it is assigned before either
            // listener is set.
            tipInfo = info.functionComponent?.tipInfo
            if (data.linkUrl.isNullOrEmpty()) {
                // Holders are recycled, so a listener left from an earlier row must be cleared
                // when this one has no link.
                holder.itemView.setOnClickListener(null)
            } else {
                holder.itemView.click {
                    handleItemClick(holder, info, tipInfo, it.context)
                }
            }

            //气泡
            info.functionComponent?.bubbleEntry?.let { bubbleEntry ->
                holder.mTvSofiEntranceTitle.bindBubble(bubbleEntry, "wallet-home-v4",
                    logData = CardUtilsV4.bubbleLogData, tipsClickListener = { view ->
                    handleItemClick(holder, info, tipInfo, view.context)
                })
            }
        }
        }
    }

}
