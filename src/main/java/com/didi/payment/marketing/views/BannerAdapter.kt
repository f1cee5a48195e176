/*
 * Feeds a RecyclerView with marketing banners that seem to loop without end. With two or more
 * items it reports Int.MAX_VALUE positions and maps each adapter position back onto its own copy
 * of the list with a modulo, so the holder only ever sees a real item. setData replaces that copy
 * and refreshes everything.
 */
package com.didi.payment.marketing.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.marketing.R
import com.didi.payment.marketing.model.MarketingInfo
import function.ThreeArgFunction

internal class BannerAdapter(private val context: Context) : RecyclerView.Adapter<BannerHolder>() {

    private val imageList = mutableListOf<MarketingInfo>()
    private var listener: ThreeArgFunction<Int, String?, MarketingInfo, Unit>? = null

    override fun getItemCount(): Int {
        // One item or none gives the real count, so a single banner cannot be scrolled away from.
        return if (imageList.size > 1) {
            Int.MAX_VALUE
        } else {
            imageList.size
        }
    }

    fun setData(images: List<MarketingInfo>) {
        this.imageList.clear()
        this.imageList.addAll(images)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ThreeArgFunction<Int, String?, MarketingInfo, Unit>) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: BannerHolder, index: Int) {
        if (imageList.size <= 0) return
        // For example, with 3 items position 7 binds item 1; the click listener gets this real
        // index, not the adapter position, and is read at tap time, so it may be set after
        // binding.
        val pos = index % imageList.size
        if (pos in 0 until imageList.size) {
            val item = imageList[pos]
            val resourceInfo = item?.material?.resourceInfo
            holder.itemView.setOnClickListener(null)
            resourceInfo?.run {
                holder.bindData(imageUrl)
                holder.itemView.setOnClickListener {
                    listener?.invoke(pos, imageLink, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false)
        return BannerHolder(itemView)
    }
}
