/*
 * Binds marketing entries into RecyclerView rows. onCreateViewHolder inflates the row layout, and
 * the holder looks up its views once; onBindViewHolder then fills each row from the entry at that
 * position. Both images load through GlideUtils, the subtitle is passed through TextHighlightUtil,
 * and a tap goes to the optional listener with the position and entry. The list is a public var,
 * so assigning a new one changes the rows only after the adapter is notified, as with any
 * RecyclerView adapter.
 */
package com.didi.payment.utilities.installment.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.widget.click
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.withCardBg

class MarketingListAdapter(var list: List<PageResponse.MarketingInfo>, private var listener: OnItemClickListener?): RecyclerView.Adapter<MarketingListAdapter.MarketingListViewHolder>(){
    /**
     * Receives row taps. The info parameter is nullable, but this adapter always passes the bound
     * entry.
     */
    interface OnItemClickListener{
        fun onItemClick(position: Int, info: PageResponse.MarketingInfo?)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MarketingListViewHolder, position: Int) {
        val info = list[position]
        GlideUtils.with2load2into(holder.itemView.context, info.backgroundIcon, holder.topBackgroundImg)
        GlideUtils.with2load2into(holder.itemView.context, info.rightIcon, holder.topRightIconView)
        holder.titleView.text = info.title
        // The subtitle is set as highlighted text using black, not as plain text.
        holder.textView.text = TextHighlightUtil.highlight(info.subTitle, Color.BLACK, true)

        // When no listener was given, the tap does nothing.
        holder.itemView.click {
            listener?.onItemClick(position, info)
        }
        //公用背景布局代码
        holder.topBackgroundImg.withCardBg(UiUtils.floatSize(16), -1, UiUtils.floatSize(20), ColorsUtils.parseColor(""),
            dp2pxInt(4f))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketingListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.installment_recommend_market_view, parent, false)
        return MarketingListViewHolder(view)
    }

    /**
     * Caches view lookups so that binding a row needs no findViewById calls.
     */
    class MarketingListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var topBackgroundImg: ImageView = itemView.findViewById(R.id.top_background_img_view)
        var topRightIconView: ImageView = itemView.findViewById(R.id.top_right_icon_view)
        var titleView: TextView = itemView.findViewById(R.id.title_view)
        var textView: TextView = itemView.findViewById(R.id.text_view)
        var itemMainLayout: ConstraintLayout = itemView.findViewById(R.id.item_main_layout)
    }
}
