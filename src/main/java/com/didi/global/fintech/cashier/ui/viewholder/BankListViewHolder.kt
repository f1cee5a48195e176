/*
 * Shows a vertical list of banks inside a cashier view holder. bindViews wires a RecyclerView to a
 * PixBankListAdapter, and setBankList copies the incoming banks into its own list before handing
 * the adapter one SectionBankItem per bank, paired with that bank's group. bindViews must run
 * before setBankList or setListener, because both use the lateinit adapter.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.BankListTarget
import app.cashier.callback2.PixBankListener
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.adapter.PixBankListAdapter
import section.SectionBankItem

class BankListViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder2(context, parent), BankListTarget {

    private lateinit var mRv: RecyclerView
    private lateinit var mAdapter: PixBankListAdapter
    private val bankItems = mutableListOf<PixBankData>()

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_pix_bank_list

    override fun bindViews() {
        super.bindViews()
        mRv = findView(R.id.recyclerView)
        mAdapter = PixBankListAdapter()
        mRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRv.adapter = mAdapter
    }

    override fun setBankList(bankList: MutableList<PixBankData>) {
        // Clearing first makes each call replace the previous banks instead of appending to them.
        bankItems.clear()
        bankItems.addAll(bankList.toList())
        // Banks keep the order they arrived in, and each one carries its own group into the
        // section item.
        mAdapter.setData(bankItems.map { SectionBankItem(it.group, it) })
    }

    override fun setListener(listener: PixBankListener) {
        mAdapter.setListener(listener)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup) = BankListViewHolder(context, parent)

        /** The factory, as the Pix search page view names it (FACTORY.create). */
        val FACTORY: Companion
            get() = this
    }

}
