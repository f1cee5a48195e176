/*
 * The Pix copy-code page view: inflates the copy layout into the given parent and hands out a
 * header holder and the copy-code holder (amount, info, time left, code and copy button), each
 * built lazily over its container the first time its getter is called.
 */
package com.didi.global.fintech.cashier.pix.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cashier.callback2.CashierCallback
import app.cashier.callback2.HeaderViewBinderTarget
import cashier.presenter.contract.CashierBaseView
import cashier.presenter.contract.PayStateView
import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.ui.viewholder.HeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.PixCopyCodeViewHolder

class PixCopyView(private val mContext: Context, parent: ViewGroup) : BasePresenterView<CashierBaseView>(),
    PayStateView, contract.PixCopyView {

    private val rootView: ViewGroup =
        LayoutInflater.from(mContext).inflate(R.layout.view_global_cashier_pix_copy, parent) as ViewGroup

    private val headerHolder: HeaderViewHolder by lazy { HeaderViewHolder.create(mContext, rootView.findViewById(R.id.layout_header_container)) }

    private val codeHolder: PixCopyCodeViewHolder by lazy { PixCopyCodeViewHolder.create(mContext, rootView.findViewById(R.id.layout_container)) }

    override fun getView(): View = rootView

    override fun getStatePresenter(): CashierCallback = codeHolder

    override fun getPayStatePresenter(): HeaderViewBinderTarget = headerHolder
}
