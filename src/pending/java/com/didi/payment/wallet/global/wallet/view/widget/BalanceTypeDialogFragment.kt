/*
 * Shows a popup listing balance options in a three-column grid and reports the tapped option back
 * to the caller. The caller registers a callback with addOnSelectListener and supplies the options
 * through setDate. Tapping a row passes the item to that callback and then closes the popup. The
 * adapter exists on its own, apart from the view, so data can be pushed in before or after
 * initView runs.
 */
package com.didi.payment.wallet.global.wallet.view.widget

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.wallet.global.model.resp.WalletBalanceOption
import com.didi.payment.wallet.global.wallet.view.adapter.WalletBalanceTypeAdapter
import com.didi.payment.wallet_cashier.R
import com.didi.sdk.view.SimplePopupBase

class BalanceTypeDialogFragment : SimplePopupBase() {

    /**
     * When this is null, tapping an item still closes the popup, but nothing is reported.
     */
    var timeListener: ((WalletBalanceOption) -> Unit)? = null
    fun addOnSelectListener(time: (WalletBalanceOption) -> Unit) {
        timeListener = time
    }

    /**
     * The adapter is created on first access and not in initView, so setDate works even before the
     * popup's view exists.
     */
    val adapter by lazy { WalletBalanceTypeAdapter() }

    override fun getLayout(): Int {
        return R.layout.wallet_dialog_balance_type
    }

    override fun initView() {
        mRootView.findViewById<View>(R.id.btn_closeImg).setOnClickListener { dismiss() }

        val recyclerView = mRootView.findViewById<RecyclerView>(R.id.rv_balance_type)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object: WalletBalanceTypeAdapter.ItemClickListener {
            override fun onItemClick(item: WalletBalanceOption) {
                // The callback runs before dismiss, so it receives the item while the popup is
                // still showing.
                timeListener?.invoke(item)
                dismiss()
            }
        })
    }

    fun setDate(list: List<WalletBalanceOption>, option: WalletBalanceOption?) {
        adapter.setData(list, option)
    }
}
