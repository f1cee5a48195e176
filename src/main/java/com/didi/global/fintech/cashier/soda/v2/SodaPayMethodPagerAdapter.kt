/*
 * Feeds a RecyclerView with one page per pay-method tab, each drawn by one of two view holders.
 * setPageData replaces the whole tab list and refreshes everything. getItemViewType picks the
 * empty layout when a tab has no groups, and onCreateViewHolder inflates the matching layout. The
 * normal holder hands its container to PayMethodTabBinder. It then applies any pendingItemData on
 * the tab after a short delay and clears it, so the pending update runs once.
 */
package com.didi.global.fintech.cashier.soda.v2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import logging2.AppLogger
import cashier.soda.PayMethodTabBinder
import cashier.ui.CashierViewUtils
import com.didi.global.fintech.cashier.soda.R
import com.didi.global.fintech.cashier.soda.v2.model.PageData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.model.TabPageData

internal class SodaPayMethodPagerAdapter(activity: FragmentActivity): RecyclerView.Adapter<SodaPayMethodPagerAdapter.InnerVH>() {

    companion object {
        const val ITEM_TYPE_NORMAL = 0
        const val ITEM_TYPE_EMPTY = 1
    }

    /**
     * Holds the PageData tabs in order, and positions index into it directly. Only setPageData
     * changes this list.
     */
    private var items: ArrayList<TabPageData> = arrayListOf()

    override fun onBindViewHolder(holder: InnerVH, position: Int) {
        AppLogger.logInfo("onBindViewHolder")
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerVH {
        AppLogger.logInfo("onCreateViewHolder")
        // Any view type other than ITEM_TYPE_NORMAL gets the empty layout, matching the two values
        // getItemViewType returns.
        if (viewType == ITEM_TYPE_NORMAL) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.gc_soda_pay_method_page_content, parent, false)
            return InnerNoEmptyVH(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.gc_soda_pay_method_page_empty, parent, false)
            return InnerEmptyVH(view)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPageData(pageData: PageData) {
        items.clear()
        items.addAll(pageData.tabs)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull means an out-of-range position also counts as empty. For example, a tab whose
        // groupDataList is null or [] gets ITEM_TYPE_EMPTY, and a tab with one group gets
        // ITEM_TYPE_NORMAL.
        val data = items.getOrNull(position)
        if (data?.groupDataList.isNullOrEmpty()) {
            return ITEM_TYPE_EMPTY
        }

        return ITEM_TYPE_NORMAL
    }

    abstract class InnerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(tabPageData: TabPageData) {
        }
    }

    private class InnerEmptyVH(itemView: View) : InnerVH(itemView) {
        private val iconView = itemView.findViewById<ImageView>(R.id.soda_pay_method_empty_iv_icon)
        private val titleView = itemView.findViewById<TextView>(R.id.soda_pay_method_empty_tv_title)
        private val subTitleView = itemView.findViewById<TextView>(R.id.soda_pay_method_empty_tv_sub_title)

        override fun bind(tabPageData: TabPageData) {
            // A non-empty emptyIcon is loaded through CashierViewUtils. A null or empty icon falls
            // back to the wallet network-error drawable, so the icon always gets some image.
            if (!tabPageData.tabEmptyInfo?.emptyIcon.isNullOrEmpty()) {
                CashierViewUtils.loadImageOrHide(iconView, tabPageData.tabEmptyInfo?.emptyIcon)
            } else {
                iconView.setImageResource(com.didi.payment.wallet_ui.R.drawable.wallet_icon_net_error)
            }
            // The default string is used only when emptyTitle is null, for example when
            // tabEmptyInfo is missing. An empty title string is passed on as is.
            val title = tabPageData.tabEmptyInfo?.emptyTitle
                ?: itemView.context.getString(com.didi.global.fintech.cashier.ui.R.string.Wallet_App_V2_Please_confirm_Pdiy)
            CashierViewUtils.setTextOrHide(titleView, title)
            CashierViewUtils.setTextOrHide(subTitleView, tabPageData.tabEmptyInfo?.emptySubTitle)
        }
    }

    private class InnerNoEmptyVH(itemView: View) : InnerVH(itemView) {
        private val titleLayout = itemView.findViewById<LinearLayout>(R.id.soda_pay_method_ll_content_title)
        private val descView = itemView.findViewById<TextView>(R.id.soda_pay_method_tv_content_desc)
        private val containerLayout = itemView.findViewById<LinearLayout>(R.id.pay_method_content_container)

        /**
         * There is one binder per holder, so it is reused whenever this holder is rebound to
         * another tab.
         */
        private val itemAdapter = PayMethodTabBinder()

        private fun resetItem(vh: InnerNoEmptyVH, data: PayMethodItemData, tabPageData: TabPageData) {
            // Setting pendingItemData to null after notifying means the pending change is applied
            // only once per value.
            vh.itemAdapter.notifyItemChanged(data)
            tabPageData.pendingItemData = null
        }

        private fun showDesc(desc: String?) {
            if (!desc.isNullOrEmpty()) {
                titleLayout.visibility = View.VISIBLE
                // The whole description text uses the grey colour and highlighted parts use the
                // darker one. A null or empty description hides the full title row.
                val destColor = Color.parseColor("#89898C")
                val highlightColor = Color.parseColor("#990B0B0D")
                CashierViewUtils.setHighlightText(descView, desc, destColor, highlightColor, true)
            } else {
                titleLayout.visibility = View.GONE
            }
        }

        override fun bind(tabPageData: TabPageData) {
            showDesc(tabPageData.tabDesc)

            // The cast needs the RecyclerView to be hosted directly in a FragmentActivity context,
            // otherwise binding throws.
            val activity = itemView.context as FragmentActivity
            itemAdapter.bindTabPage(activity, containerLayout, tabPageData)
            // The pending item is applied 200 ms after bindTabPage has filled the container. The
            // callback captures this tab, so the update goes to the tab that was bound here.
            tabPageData.pendingItemData?.let {
                itemView.postDelayed({
                    resetItem(this, it, tabPageData)
                }, 200)
            }
        }
    }
}
