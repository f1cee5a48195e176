/*
 * Fast pay info screen, built the same way as FastPaySettingView and from the same layout
 * resource: it inflates that layout into the parent, then lazily fills the header, content and
 * bottom containers with holders from their factories. Each holder is built on the first read of
 * requestConfig, uiConfig or payConfig and reused afterwards, and the info content holder takes
 * the content slot.
 */
package app.fastpay.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cashier.callback2.FastPayBottomView
import app.cashier.callback2.FastPayInfoContentView
import app.cashier.callback2.HeaderView
import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.fastpay.R
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayInfoResponse
import com.didi.global.fintech.cashier.ui.viewholder.CashierHeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.FastPayBottomViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.FastPayInfoContentViewHolder
import fastpay.contract.FastPayInfoContract

/**
 * Desc：快捷支付信息
 */
class FastPayInfoView(
    mContext: Context, parent: ViewGroup
) : BasePresenterView<fastpay.contract.FastPayInfoView>(),
    FastPayInfoContract {

    private val context: Context = mContext

    /**
     * With a non-null parent, inflate attaches the layout and returns the parent itself, so the
     * container lookups search everything under the parent.
     */
    private val rootView = LayoutInflater.from(mContext).inflate(R.layout.view_fast_pay_setting, parent)

    private val headerContainer = rootView.findViewById<ViewGroup>(R.id.layout_header_container)

    private val contentContainer = rootView.findViewById<ViewGroup>(R.id.layout_content_container)

    private val bottomContainer = rootView.findViewById<ViewGroup>(R.id.layout_bottom_container)

    private val headerHolder: HeaderView by lazy {
        createHeaderHolder(this)
    }

    /**
     * Built on the first read of payConfig through contentHolderIns, inside contentContainer.
     * Later reads return the same instance.
     */
    private val contentHolder: FastPayInfoContentView by lazy {
        createContentHolder(this)
    }

    private val bottomHolder: FastPayBottomView by lazy {
        createBottomHolder(this)
    }

    private val contentHolderIns: FastPayInfoContentView
        get() = contentHolder

    private val headerHolderIns: HeaderView
        get() = headerHolder

    private val bottomHolderIns: FastPayBottomView
        get() = bottomHolder

    /**
     * The factory receives the stored context and the content container found during construction.
     */
    private fun createContentHolder(view: FastPayInfoView): FastPayInfoContentViewHolder {
        return FastPayInfoContentViewHolder.factory.create(view.context, view.contentContainer)
    }

    private fun createBottomHolder(view: FastPayInfoView): FastPayBottomViewHolder {
        return FastPayBottomViewHolder.FACTORY.create(view.context, view.bottomContainer)
    }

    private fun createHeaderHolder(view: FastPayInfoView): CashierHeaderViewHolder {
        return CashierHeaderViewHolder.factory.create(view.context, view.headerContainer)
    }

    /**
     * The contract's three slots map the header holder to requestConfig, the bottom holder to
     * uiConfig and the info content holder to payConfig.
     */
    override val requestConfig: HeaderView
        get() = headerHolderIns

    override val uiConfig: FastPayBottomView
        get() = bottomHolderIns

    override val payConfig: FastPayInfoContentView
        get() = contentHolderIns

    override fun getView(): View? = rootView

    override fun onInfoLoaded(data: FastPayInfoResponse) {

    }


}
