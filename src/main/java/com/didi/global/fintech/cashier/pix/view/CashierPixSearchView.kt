/*
 * Inflates the Pix bank search layout into the given parent and serves three lazily built holders
 * through the PayRecordView getters: a header, a search box and a suggestion list. Each holder is
 * created on its first request from a container found under rootView, so those container ids must
 * exist in the layout.
 */
package com.didi.global.fintech.cashier.pix.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.BankListView
import app.cashier.callback2.BankSearchView
import callback.HeaderView
import cashier.presenter.contract.PayRecordView
import cashier.presenter.contract.PixBankDialogView
import cashier.view.CashierListView
import cashier.view.CashierView
import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.ui.viewholder.BankListViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.HeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.PixBankSearchViewHolder

class CashierPixSearchView(private val mContext: Context, parent: ViewGroup) : BasePresenterView<PixBankDialogView>(),
    PayRecordView {

    /**
     * Passing parent makes inflate attach the layout and return parent, so the cast to ViewGroup
     * always holds.
     */
    private val rootView: ViewGroup =
        LayoutInflater.from(mContext).inflate(R.layout.view_global_cashier_pix_search, parent) as ViewGroup

    private val headerHolder: HeaderView by lazy { HeaderViewHolder.FACTORY.create(mContext, rootView.findViewById(R.id.layout_header_container)) }

    private val searchHolder: BankSearchView by lazy { PixBankSearchViewHolder.factory.create(mContext,rootView.findViewById(R.id.layout_search_container)) }

    private val suggestHolder: BankListView by lazy { BankListViewHolder.FACTORY.create(mContext, rootView.findViewById(R.id.layout_suggest_container)) }

    /**
     * The background is painted only after the base class binds the presenter, so an unbound view
     * keeps whatever background rootView already had.
     */
    override fun bindPresenter(presenter: CashierListView<out CashierView>) {
        super.bindPresenter(presenter)
        rootView.setBackgroundColor(Color.parseColor("#F3F4F5"))
    }

    override fun getView(): View = rootView

    override fun getPayStatePresenter(): HeaderView = headerHolder

    override fun getPayStateModel(): BankSearchView = searchHolder

    override fun getRecordPresenter(): BankListView = suggestHolder

}
