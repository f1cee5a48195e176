/*
 * Shows Pix banks in a four-column grid under optional "often" and "all" headings, and passes taps
 * on a bank to a listener set by the caller. bindViews creates the adapter and fills the grid with
 * six default entries. setBanks later replaces them with real data kept in bankList. The
 * visibility setters show or hide the headings, and the divider follows the "often" heading.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.PixBankGridView
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.adapter.PixBankGridAdapter
import common.select

class PixBankGridViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), PixBankGridView {
    private lateinit var mTvOften:TextView
    private lateinit var mTvAll:TextView
    private lateinit var mRv: RecyclerView
    private lateinit var mDivider: View
    /**
     * Backing list given to the adapter; setBanks refills this same instance rather than creating
     * a new one.
     */
    private var bankList:MutableList<PixBankData> = ArrayList()
    private lateinit var adapter: PixBankGridAdapter


    override fun bindViews() {
        super.bindViews()
        mTvOften = findView(R.id.tv_title)
        mTvAll = findView(R.id.tv_title1)
        mRv = findView(R.id.rv_items)
        mDivider = findView(R.id.sp_divider)

        adapter = PixBankGridAdapter()
        mRv.layoutManager = GridLayoutManager(context, 4)

        mRv.adapter = adapter


        // 在 setBanks 之前先显示 6 个默认项
        adapter.setItems(List(6){PixBankData.getDefault()})

    }

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_pix_bank_grid

    override fun setAllVisible(visible: Boolean) {
        mTvAll.visibility = select(visible, View.VISIBLE, View.GONE)
    }

    override fun setBanks(list: List<PixBankData>) {
        bankList.clear()
        // The incoming list is passed through S() before being copied, so the grid shows that
        // result and not the list as received.
        bankList.addAll(list.toList())
        adapter.setItems(bankList)
    }


    override fun setOftenVisible(visible: Boolean) {
        mTvOften.visibility = select(visible, View.VISIBLE, View.GONE)
        // The divider shares the "often" flag, so hiding that heading also hides the divider.
        mDivider.visibility = select(visible, View.VISIBLE, View.GONE)
    }

    override fun setOnBankClickListener(listener: (PixBankData) -> Unit) {
        // Passes the listener to the adapter, which hands it the tapped cell's PixBankData;
        // bindViews must have created the adapter first.
        adapter.setOnItemClickListener(listener)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup): PixBankGridViewHolder {
            return PixBankGridViewHolder(context, parent)
        }
    }
}
