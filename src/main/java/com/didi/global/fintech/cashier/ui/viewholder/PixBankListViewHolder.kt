/*
 * Shows a vertical, sectioned list of Pix banks and implements PixBankListView for whatever drives
 * it. bindViews connects a RecyclerView to a PixBankListAdapter with a header divider decoration.
 * The other methods need bindViews to have run first, because the views and the adapter are
 * lateinit. setBankList caches the banks, gives them to the adapter as section items and returns
 * the adapter's section titles, which scrollToSection later takes as keys. A tooltip can be posted
 * after a delay and is anchored to the logo of the first row currently attached.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.ContextUtils
import app.cashier.callback2.PixBankListView
import app.cashier.callback2.PixBankListener
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.adapter.PixBankListAdapter
import com.didi.global.fintech.cashier.ui.widget.indexview.GlobalCashierHeaderDividerDecoration
import com.didi.global.fintech.cashier.ui.widget.popup.TooltipPopup
import com.didi.sdk.util.ThreadUtils
import section.SectionBankItem

/**
 * Pix银行列表
 */
class PixBankListViewHolder(
    context: Context,
    parent: ViewGroup,
) : BaseViewHolder2(context, parent), PixBankListView {

    /**
     * 工厂
     */
    companion object {
        /**
         * 创建ViewHolder的方法
         */
        fun create(context: Context, parent: ViewGroup): PixBankListViewHolder {
            return PixBankListViewHolder(context, parent)
        }

        /**
         * Anchors to the first attached child, which is the topmost laid-out row and not
         * necessarily the first bank. If no row or logo view exists yet, nothing is shown. The
         * offsets passed to show are -13 dp and 2 dp, converted to pixels for this context.
         */
        private fun showTooltip(holder: PixBankListViewHolder, text: String?) {
            val firstItem = holder.recyclerView.getChildAt(0) ?: return
            val anchorView = firstItem.findViewById<View>(R.id.iv_item_logo) ?: return
            TooltipPopup.Builder(firstItem.context)
                .setText(text)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDismissOnTouchOutside(true)
                .setPosition("top_left")
                .build()
                .show(anchorView, -ContextUtils.dpToPxInt(firstItem.context, 13), ContextUtils.dpToPxInt(firstItem.context, 2))
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PixBankListAdapter
    private lateinit var itemDecoration: GlobalCashierHeaderDividerDecoration

    /** 缓存银行列表 */
    private val banks = mutableListOf<PixBankData>()

    override fun bindViews() {
        super.bindViews()
        recyclerView = findView(R.id.recyclerView)
        adapter = PixBankListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        itemDecoration = GlobalCashierHeaderDividerDecoration(GlobalCashierHeaderDividerDecoration.defaultConfig)
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * The input is copied into banks, so later changes to the caller's list do not alter the
     * cache. Each bank becomes one SectionBankItem keyed by its group, and the adapter then
     * derives the section titles that are returned.
     */
    override fun setBankList(list: List<PixBankData>): List<String> {
        this.banks.clear()
        this.banks.addAll(list.toList())
        val items = ArrayList<SectionBankItem>()
        for (data in banks) {
            items.add(SectionBankItem(data.group, data))
        }
        adapter.setData(items)
        return adapter.getSectionTitles()
    }

    override fun setOnBankClickListener(listener: PixBankListener) {
        adapter.setListener(listener)
    }

    override fun showTooltipDelayed(text: String?) {
        // The 500 ms delay gives the RecyclerView time to lay out rows after setBankList. The
        // posted task holds this holder until it runs.
        ThreadUtils.postDelayed({ showTooltip(this@PixBankListViewHolder, text)}, 500)
    }

    /**
     * Puts the adapter's position for the section at the top edge with offset 0. The section is
     * expected to be one of the titles setBankList returned.
     */
    override fun scrollToSection(section: String) {
        val index = adapter.getSectionPosition(section)
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.viewholder_global_cashier_pix_bank_list
    }
}
