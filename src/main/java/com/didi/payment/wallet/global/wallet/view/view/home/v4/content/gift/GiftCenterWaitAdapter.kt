/*
 * Shows gift coupons in a RecyclerView and picks one of two row layouts by how many coupons were
 * supplied. setData copies the list and stamps every coupon's allItemCount with the list size.
 * getItemViewType returns that count, so onCreateViewHolder inflates the single layout only when
 * exactly one coupon exists. onBindViewHolder then forces each row to the width stored by
 * setItemWidth and fills background, title and discount the same way for either holder.
 * setItemWidth triggers no refresh, so it must be called before setData for that refresh to use
 * the width.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v4.util.setBgGDBackground

class GiftCenterWaitAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val giftCouponList = mutableListOf<GiftCoupon>()
    /**
     * Width applied to every row's layout params, in pixels; it stays 0 until setItemWidth is
     * called.
     */
    private var itemWidth: Int = 0

    override fun getItemCount(): Int {
        return giftCouponList.size
    }

    /**
     * All rows share one type because setData gives every coupon the same count: one coupon gives
     * type 1, three coupons give type 3.
     */
    override fun getItemViewType(position: Int): Int {
        val itemCouponList = giftCouponList[position]

        // 视图类型即卡券总数，1 表示单个卡券
        return itemCouponList?.allItemCount ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coupon = giftCouponList[position]
        // 设置条目宽度
        val layoutParams = holder.itemView.layoutParams
        layoutParams.width = itemWidth
        holder.itemView.layoutParams = layoutParams
        // Both holder kinds expose the same three views under the same names, so the binding is
        // identical; the branches differ only in the holder's type.
        if (holder is ItemHolder) {
            holder.clHomeGiftCenterItem.setBgGDBackground(
                6.0f,
                coupon?.backgroundColor
            )
            coupon?.title?.bindTextView(holder.tvItemHomeGiftCenterRide, PayRichInfo.DefaultSpannable())
            coupon?.discount?.bindTextView(holder.tvItemHomeGiftCenterDisCount, PayRichInfo.DefaultSpannable())
        } else if (holder is SingleItemHolder) {
            holder.clHomeGiftCenterItem.setBgGDBackground(
                6.0f,
                coupon?.backgroundColor
            )
            coupon?.title?.bindTextView(holder.tvItemHomeGiftCenterRide, PayRichInfo.DefaultSpannable())
            coupon?.discount?.bindTextView(holder.tvItemHomeGiftCenterDisCount, PayRichInfo.DefaultSpannable())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only a count of exactly 1 uses the single layout; 0 (a coupon that never went
            // through setData) and any count above 1 fall to the multi-item layout.
            1 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.single_item_home_gift_center_new, parent, false)
                SingleItemHolder(itemView)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_gift_center_new, parent, false)
                ItemHolder(itemView)
            }
        }
    }

    fun setData(couponList: List<GiftCoupon>?) {
        giftCouponList.clear()
        // A null list leaves the adapter empty but still notifies, so any rows already shown are
        // cleared.
        couponList?.let { list ->
            list.map {
                // Mutates each caller-owned coupon in place: with 4 coupons every one ends with
                // allItemCount 4, and a lone coupon gets 1.
                it.apply {
                    this.allItemCount =
                        if (list.size == 1) {
                            1
                        } else {
                            list.size
                        }
                }
            }
            giftCouponList.addAll(list)
        }
        // A full refresh is needed because a new list size can change the view type of every row.
        notifyDataSetChanged()
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth;
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clHomeGiftCenterItem: View = itemView.findViewById(R.id.cl_homeGiftCenterItem)
        var tvItemHomeGiftCenterRide: TextView = itemView.findViewById(R.id.tv_itemHomeGiftCenterRide)
        var tvItemHomeGiftCenterDisCount: TextView = itemView.findViewById(R.id.tv_itemHomeGiftCenterDisCount)
    }

    /**
     * Same role as ItemHolder, but bound to the view ids of the single-coupon layout.
     */
    class SingleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clHomeGiftCenterItem: View = itemView.findViewById(R.id.cl_singleHomeGiftCenterItem)
        var tvItemHomeGiftCenterRide: TextView =
            itemView.findViewById(R.id.tv_singleItemHomeGiftCenterRide)
        var tvItemHomeGiftCenterDisCount: TextView =
            itemView.findViewById(R.id.tv_singleItemHomeGiftCenterDisCount)
    }
}
