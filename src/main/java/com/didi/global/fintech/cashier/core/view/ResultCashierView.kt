/*
 * Inflates the result cashier layout into the parent and exposes a single center holder. That
 * holder is built from the center container on the first request and returned again on every later
 * call. The presenter reads back as CashierViewHolderCallback.
 */
package com.didi.global.fintech.cashier.core.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.ui.viewholder.CenterViewHolder

import cashier.view.CashierViewHolderCallback
import cashier.view.SuccessView

import app.cashier.callback2.ResultViewBinderTarget

/**
 * 创建一个这样的View，重写SuccessView相关的方法，创建自己的View，组成一个完整的Cashier
 */
class ResultCashierView(private val context: Context, parent: ViewGroup) :
    BasePresenterView<CashierViewHolderCallback>(), SuccessView {
    private val rootView = LayoutInflater.from(context).inflate(R.layout.view_global_cashier_result, parent)
    /**
     * Looked up once at construction; because inflate returned the parent, the search covers the
     * parent's whole subtree.
     */
    private val centerView = rootView.findViewById<ViewGroup>(R.id.fl_nsv_center)

    /**
     * Kotlin's default lazy is synchronized, so the factory runs once even if first calls race,
     * and all callers share one holder.
     */
    private val lazyHolder: Lazy<ResultViewBinderTarget> = lazy {
        createCenterHolder(this)
    }

    private fun getLazyHolder() = lazyHolder.value

    private fun createCenterHolder(holder: ResultCashierView): CenterViewHolder {
        return CenterViewHolder.FACTORY.create(holder.context, holder.centerView)
    }

    override fun getView(): View? = rootView

    override fun showSuccessInfo(response: SuccessInfoResponse) {
    }

    /**
     * Declared as ResultViewBinderTarget, while the lazy builds a CenterViewHolder.
     */
    override fun getSuccessModel(): ResultViewBinderTarget {
        return getLazyHolder()
    }
}
