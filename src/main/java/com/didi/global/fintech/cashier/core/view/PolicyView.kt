/*
 * The privacy-policy page: inflates its layout into the given parent and hands out the header,
 * the policy block (title, accept box and policy texts) and the bottom button, each a holder built
 * once in its container the first time it is asked for. The content stays hidden until
 * showPayInfo brings the pay info; dismissPayDialog answers an agree tap made before the box is
 * ticked: it reminds the user to accept the policy first.
 */
package com.didi.global.fintech.cashier.core.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.PayBottomView
import app.cashier.callback2.PayStateModel
import cashier.view.PayInfoView
import cashier.view.PresenterRefresh
import com.didi.global.fintech.cashier.core.R
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.ui.viewholder.CashierBottomViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.HeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.PolicyItem
import com.didi.payment.wallet_ui.WalletToast

class PolicyView(private val mContext: Context, parent: ViewGroup) :
    BasePresenterView<PresenterRefresh>(), PayInfoView {

    private val rootView: ViewGroup =
        LayoutInflater.from(mContext).inflate(R.layout.view_global_cashier_policy, parent) as ViewGroup

    private val content: View = rootView.findViewById(R.id.layout_policy_content)

    private val headerHolder by lazy { HeaderViewHolder.create(mContext, rootView.findViewById(R.id.layout_header_container)) }

    private val policyHolder by lazy { PolicyItem.create(mContext, rootView.findViewById(R.id.layout_policy_container)) }

    private val bottomHolder by lazy { CashierBottomViewHolder.create(mContext, rootView.findViewById(R.id.layout_bottom_container)) }

    override fun getView(): View? = rootView

    override fun getPayInfo(): HeaderViewBinderTarget = headerHolder

    override fun showPayInfo(info: PayInfoResponse) {
        content.visibility = if (info.policyInfo != null) View.VISIBLE else View.GONE
    }

    override fun getPayMethod(): PayBottomView = bottomHolder

    override fun getPayState(): PayStateModel = policyHolder

    override fun dismissPayDialog() {
        WalletToast.toastText(mContext, mContext.getString(R.string.gc_policy_accept_first))
    }
}
