/*
 * Feeds banner images into a RecyclerView as an endless loop. When it holds more than one item,
 * the reported count is Integer.MAX_VALUE, and each adapter position maps back to a real item by
 * modulo. setData replaces the whole list. The listener set through setOnBannerItemClickListener
 * receives the real index and the item's link.
 */
package com.didi.payment.utilities.entrance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.marketing.model.MarketingInfo
import com.didi.payment.utilities.R

class BannerAdapter(private val context: Context) : RecyclerView.Adapter<BannerHolder>() {

    private val imageList: MutableList<MarketingInfo> = ArrayList()
    private var listener: ((Int, String) -> Unit)? = null

    override fun getItemCount(): Int {
        // An empty list or a single item reports its true size, so no looping happens.
        return if (imageList.size > 1)Integer.MAX_VALUE else imageList.size
    }

    fun setData(imageList:List<MarketingInfo>){
        this.imageList.clear()
        this.imageList.addAll(imageList)
        notifyDataSetChanged()
    }

    fun setOnBannerItemClickListener(listener: (Int, String) -> Unit){
        this.listener = listener
    }

    override fun onBindViewHolder(holder: BannerHolder, i: Int) {
        if (imageList.size<=0){
            return
        }
        // For example, with 3 images, position 7 binds image 7 % 3 = 1.
        val currentIndex = i % imageList.size
        if (currentIndex in imageList.indices){

            val marketingInfo = imageList[currentIndex]
            holder.itemView.setOnClickListener(null)
            marketingInfo.material?.resourceInfo?.let { res ->
                res.imageUrl?.let { holder.bindData(it) }
                // The click handler is attached only when the resource has a link, and it passes
                // the real index rather than the adapter position.
                res.imageLink?.let { link ->
                    holder.itemView.setOnClickListener {
                        listener?.invoke(currentIndex, link)
                    }
                }
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BannerHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.cs_banner_item,
            parent, false
        )
        return BannerHolder(view)
    }

}
