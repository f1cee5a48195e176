/*
 * Shows a list of icon URLs as images loaded through GlideUtils, serving as the nested strip
 * inside each LuckyContentAdapter row. updateData swaps the whole list, and onViewRecycled cancels
 * pending loads so a reused view does not show an earlier image.
 */
package com.didi.payment.wallet.global.wallet.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.home.R

class LuckyContentIconAdapter : RecyclerView.Adapter<LuckyContentIconAdapter.IconViewHolder>() {

    private val mIconList = mutableListOf<String>()

    override fun getItemCount(): Int = mIconList.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<String>?) {
        mIconList.clear()
        // A null or empty list leaves the adapter empty rather than failing.
        if (!list.isNullOrEmpty()) {
            mIconList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IconViewHolder, i: Int) {
        if (i < 0 || i >= mIconList.size) return
        holder.bind(mIconList[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val inflate: View? = LayoutInflater.from(parent.context).inflate(
            R.layout.item_lucky_content_icon_view,
            parent,
            false
        )
        return IconViewHolder(inflate!!)
    }


    inner class IconViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val mIconIv: ImageView = itemView.findViewById(R.id.iv_fin_lucky_content_icon)

        fun bind(iconUrl:String) {
            GlideUtils.with2load2into(itemView.context, iconUrl, mIconIv)
        }
    }

    override fun onViewRecycled(holder: IconViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the Glide request first stops an in-flight load from landing on the view after
        // reuse; nulling the drawable then blanks it until the next bind.
        holder.mIconIv.let {
            Glide.with(it).clear(it)
            it.setImageDrawable(null)
        }

    }

}
