/*
 * The Pix open-banking bank page view: inflates the bank layout into the given parent and hands
 * out the header, search box, frequent-bank grid and bank list holders, each built lazily over its
 * container the first time its getter is called. The section index beside the list shows the
 * list's section letters; picking a letter posts that section to PixBankStore, whose presenter
 * scrolls the list to it.
 */
package com.didi.global.fintech.cashier.pix.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cashier.callback2.LocationCallback2
import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PixBankListView
import app.cashier.callback2.PixPresenter
import cashier.presenter.contract.CashierPayView
import cashier.presenter.contract.PixBankDialogView
import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.pix.R
import com.didi.global.fintech.cashier.ui.viewholder.HeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.PixBankGridViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.PixBankListViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.PixBankSearchViewHolder
import com.didi.global.fintech.cashier.ui.widget.indexview.GlobalCashierIndexBar

class PixBankView(private val mContext: Context, parent: ViewGroup) : BasePresenterView<PixBankDialogView>(),
    CashierPayView {

    private val rootView: ViewGroup =
        LayoutInflater.from(mContext).inflate(R.layout.view_global_cashier_pix_bank, parent) as ViewGroup

    private val indexBar: GlobalCashierIndexBar = rootView.findViewById(R.id.index_bar)

    init {
        indexBar.setOnIndexLetterChangedListener(object : GlobalCashierIndexBar.OnIndexLetterChangedListener {
            override fun onLetterChanged(letter: CharSequence, selectedIndex: Int, pressedY: Float) {
                PixBankStore.postSection(letter.toString())
            }

            override fun onPressStateChanged(pressed: Boolean) {
            }
        })
    }

    private val headerHolder: HeaderViewHolder by lazy { HeaderViewHolder.create(mContext, rootView.findViewById(R.id.layout_header_container)) }

    private val searchHolder: PixBankSearchViewHolder by lazy { PixBankSearchViewHolder.create(mContext, rootView.findViewById(R.id.layout_search_container)) }

    private val gridHolder: PixBankGridViewHolder by lazy { PixBankGridViewHolder.create(mContext, rootView.findViewById(R.id.layout_container)) }

    private val listHolder: PixBankListViewHolder by lazy { PixBankListViewHolder.create(mContext, rootView.findViewById(R.id.layout_container)) }

    override fun getView(): View = rootView

    override fun getPayStatePresenter(): HeaderViewBinderTarget = headerHolder

    override fun getPayStateModel(): LocationCallback2 = searchHolder

    override fun getPixPresenter(): PixPresenter = gridHolder

    override fun getCashierPresenter(): PixBankListView = listHolder

    override fun updateBadges(badges: List<String>?) {
        indexBar.setSections(badges ?: emptyList())
    }

    /** The bank page shows no error state of its own: nothing to clear. */
    override fun clearErrors() {
    }
}
