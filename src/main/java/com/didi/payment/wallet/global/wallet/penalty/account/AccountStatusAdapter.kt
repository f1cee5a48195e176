/*
 * Shows a list of penalty detail entries as rows, one PenaltyListHolder per entry. Each row shows
 * a title and subtitle, and a status label only when there is approval text. Its arrow button is
 * enabled and opens the entry's link through the router only when a link exists. The adapter keeps
 * the list it was given, so the owner changes that list in place and calls notifyDataSetChanged to
 * refresh the rows.
 */
package com.didi.payment.wallet.global.wallet.penalty.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyDetailInfo
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible

import router.UrlRouter

class AccountStatusAdapter(var context: Context, var list: List<PenaltyDetailInfo?>?) : RecyclerView.Adapter<PenaltyListHolder>() {

    val mContext: Context = context

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are shown.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: PenaltyListHolder, position: Int) {
        // Entries may be null, and the row then shows null text in every field.
        val info = list?.get(position)
        holder.itemTitleView.text = info?.title
        holder.itemSubTitleView.text = info?.subtitle
        // When the approval text is missing or empty, the label is hidden with gone so it takes no
        // space in the row.
        if (info?.approvalDesc.isNullOrEmpty()) {
            holder.itemStatusView.gone()
        } else {
            holder.itemStatusView.visible()
            holder.itemStatusView.text = info?.approvalDesc
        }
        // With no link, the button is disabled and shows the grey arrow icon.
        if (info?.linkUrl.isNullOrEmpty()) {
            holder.goAdditionalBtn.isEnabled = false
            holder.goAdditionalBtn.setImageResource(R.drawable.icon_account_un_clickable_right)

        } else {
            holder.goAdditionalBtn.isEnabled = true
            holder.goAdditionalBtn.setImageResource(R.drawable.icon_account_clickable_right)
            holder.goAdditionalBtn.click {
                // The link is read from this row's entry when the button is clicked.
                UrlRouter.host(info?.linkUrl)
                        .open(mContext, RouterKtx.WalletRouterCallBack())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PenaltyListHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_penalty_detail_layout, parent, false)
        return PenaltyListHolder(view)
    }
}
