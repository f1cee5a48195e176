/*
 * Renders pop-up subtitle entries as rows, each with an optional rich-text title and an optional
 * horizontal strip of icons. Every row holder owns its own LuckyContentIconAdapter, so binding a
 * recycled row replaces that nested adapter's list. updateData replaces the whole list and redraws
 * every row.
 */
package com.didi.payment.wallet.global.wallet.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp

class LuckyContentAdapter :RecyclerView.Adapter<LuckyContentAdapter.ViewHolder>(){

    private val mData = mutableListOf<WalletPopUpWindowResp.SubTitle>()

    override fun getItemCount(): Int = mData.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<WalletPopUpWindowResp.SubTitle>?) {
        mData.clear()
        if (!list.isNullOrEmpty()) {
            mData.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Positions outside the current list bind nothing instead of throwing.
        if (i < 0 || i >= mData.size) return
        holder.bind(mData[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: View? = LayoutInflater.from(parent.context).inflate(
            R.layout.item_lucky_content_view,
            parent,
            false
        )
        return ViewHolder(inflate!!)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var mTitleView: TextView
        private val mIconAdapter = LuckyContentIconAdapter()
        private val mIconRecyclerView: RecyclerView
        private var mItemContainer: LinearLayout

        init {
            mIconRecyclerView = itemView.findViewById(R.id.rv_lucky_coupon_content_icons)
            mTitleView = itemView.findViewById(R.id.tv_fin_title)
            mItemContainer = itemView.findViewById(R.id.ll_lucky_item)
            // The nested list is wired once per holder, not on every bind.
            mIconRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            mIconRecyclerView.adapter = mIconAdapter
        }

        fun bind(subtitleData: WalletPopUpWindowResp.SubTitle) {
            // The title shows only when rich text exists and its content has non-whitespace
            // characters; the text is still assigned while hidden.
            val hasFinTitle = subtitleData.richText != null && !subtitleData.richText?.getContent().isNullOrBlank()
            mTitleView.visibility = if (hasFinTitle) View.VISIBLE else View.GONE
            mTitleView.text = subtitleData.richText?.getCharSequenceText(null)

            // Icons need both hasIcon set to true and a non-empty list, but the nested adapter is
            // updated even when the strip is hidden, so icons from a row bound earlier never
            // linger.
            val hasIcon = subtitleData.hasIcon == true && !subtitleData.iconList.isNullOrEmpty()
            mIconRecyclerView.visibility = if (hasIcon) View.VISIBLE else View.GONE
            mIconAdapter.updateData(subtitleData.iconList)
        }
    }

}
