/*
 * Inflates the common Pix layout into the given parent and hands out a header holder and a bank
 * details holder, each built lazily over a container in that layout the first time its getter is
 * called.
 */
package com.didi.global.fintech.cashier.pix.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.HeaderView
import callback.PixBankDetailsView
import cashier.presenter.contract.PayPresenterView
import cashier.presenter.contract.PixBankDialogView
import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.ui.viewholder.HeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.PixDetailsViewHolder

class CashierPixCommonView(private val mContext: Context, parent: ViewGroup) : BasePresenterView<PixBankDialogView>(),
    PayPresenterView {

    /**
     * With a non-null parent, inflate attaches the layout and returns the parent itself, so
     * rootView is parent and later lookups search all of it.
     */
    private val rootView: ViewGroup =
        LayoutInflater.from(mContext).inflate(R.layout.view_global_cashier_pix_common, parent) as ViewGroup

    private val headerHolder: HeaderView by lazy { HeaderViewHolder.FACTORY.create(mContext, rootView.findViewById(R.id.layout_header_container)) }

    private val detailHolder: PixBankDetailsView by lazy { PixDetailsViewHolder.create(mContext, rootView.findViewById(R.id.layout_detail_container)) }

    override fun getView(): View = rootView

    override fun getPayStatePresenter(): HeaderView = headerHolder

    override fun getPixStatePresenter(): PixBankDetailsView = detailHolder
}
