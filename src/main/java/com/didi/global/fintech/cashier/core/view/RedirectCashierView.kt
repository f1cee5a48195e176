/*
 * Inflates the redirect cashier layout into the given parent and hands out holders for its
 * loading, header and redirect containers. Each holder is built by its view holder's factory over
 * the matching child container, and the presenter reads back as CashierParamView.
 */
package com.didi.global.fintech.cashier.core.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.ui.viewholder.LoadingViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.HeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.RedirectItem

import cashier.view.CashierParamView
import cashier.view.CashierPayInfoView

import app.cashier.callback2.CashierParamModel
import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PayPageModel

/**
 * 创建一个这样的View，通过layout xml文件布局，绑定所需要的ViewHolder，组成一个完整的Cashier
 */
class RedirectCashierView(private val mContext: Context, parent: ViewGroup) :
    BasePresenterView<CashierParamView>(), CashierPayInfoView {
    /**
     * Inflating with a non-null parent attaches the layout and returns the parent itself, so the
     * lookups below search the parent's whole subtree.
     */
    private val rootView: ViewGroup =
        LayoutInflater.from(mContext).inflate(R.layout.view_global_cashier_redirect, parent) as ViewGroup

    /**
     * Each call creates a new holder over the same container, and nothing is cached here, unlike
     * the lazy holder in ResultCashierView.
     */
    override fun getView(): View? = rootView

    override fun getPayPage(): PayPageModel {
        return LoadingViewHolder.create(mContext, rootView.findViewById(R.id.layout_loading_container))
    }

    override fun getPayInfo(): HeaderViewBinderTarget {
        return HeaderViewHolder.create(mContext, rootView.findViewById(R.id.layout_header_container))
    }

    /**
     * The explicit ViewGroup type argument fixes the generic result of findViewById passed to the
     * factory.
     */
    override fun getCashierParam(): CashierParamModel {
        return RedirectItem.create(mContext, rootView.findViewById<ViewGroup>(R.id.layout_redirect_container))
    }
}
