/*
 * Fast pay sync screen: at construction it only inflates its own sync layout into the parent, and
 * it declares no holders or overrides.
 */
package app.fastpay.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.fastpay.R
import fastpay.contract.FastPayPageContract

/**
 * Desc：快捷支付同步
 */
class FastPaySyncView(
    mContext: Context, parent: ViewGroup
) : BasePresenterView<fastpay.contract.FastPayInfoView>(), FastPayPageContract {

    private val context: Context = mContext

    private val rootView = LayoutInflater.from(mContext).inflate(R.layout.view_fast_pay_sync, parent)

    override fun getView(): View? = rootView
}
