/*
 * Shows reason entries as RecyclerView rows, each with an icon and a line of text, and handles no
 * clicks. On bind, the icon loads through GlideUtils.loadTopRoundImageMix with a radius of
 * floatSize(16). The text is set, and the row layout gets the same card background call used by
 * MarketingListAdapter.
 */
package com.didi.payment.utilities.installment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.withCardBg

class ReasonListAdapter(var list: List<PageResponse.ChoseComponent>): RecyclerView.Adapter<ReasonListAdapter.ReasonListViewHolder>(){
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ReasonListViewHolder, position: Int) {
        val info = list[position]
        GlideUtils.loadTopRoundImageMix(holder.itemView.context, url = info.icon, radius = UiUtils.floatSize(16),
            imageView = holder.topImageView)
        // Text is set on every bind, so a recycled row never keeps the text of the item it showed
        // before.
        holder.textView.text = info.text ?: ""
        // The card background is applied again on every bind, with the same arguments for every
        // row.
        holder.itemLayout.withCardBg(UiUtils.floatSize(16), -1, UiUtils.floatSize(20), ColorsUtils.parseColor(""),
            dp2pxInt(4f))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.installment_why_choose_item, parent, false)
        return ReasonListViewHolder(view)
    }

    class ReasonListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var topImageView: ImageView = itemView.findViewById(R.id.top_image_view)
        var textView: TextView = itemView.findViewById(R.id.text_view)
        var itemLayout: RelativeLayout = itemView.findViewById(R.id.item_main_layout)
    }
}
