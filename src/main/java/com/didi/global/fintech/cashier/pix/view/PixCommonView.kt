/*
 * The Pix open-banking confirm page view: inflates the common Pix layout into the given parent and
 * hands out a header holder and the confirm holder (bank, terms, confirm rows, tip and pay
 * button), each built lazily over its container the first time its getter is called.
 */
package com.didi.global.fintech.cashier.pix.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PixConfirmView
import cashier.presenter.contract.CashierPayPresenterView
import cashier.presenter.contract.PixBankListView
import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.ui.viewholder.HeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.PixConfirmViewHolder

class PixCommonView(private val mContext: Context, parent: ViewGroup) : BasePresenterView<PixBankListView>(),
    CashierPayPresenterView {

    private val rootView: ViewGroup =
        LayoutInflater.from(mContext).inflate(R.layout.view_global_cashier_pix_common, parent) as ViewGroup

    private val headerHolder: HeaderViewHolder by lazy { HeaderViewHolder.create(mContext, rootView.findViewById(R.id.layout_header_container)) }

    private val confirmHolder: PixConfirmViewHolder by lazy { PixConfirmViewHolder.create(mContext, rootView.findViewById(R.id.layout_container)) }

    override fun getView(): View = rootView

    override fun getPixPresenter(): PixConfirmView = confirmHolder

    override fun getPayStatePresenter(): HeaderViewBinderTarget = headerHolder
}
