/*
 * Fast pay settings screen: it inflates one layout into the parent, finds its header, content and
 * bottom containers, and fills each container with a view holder built by that holder's factory.
 * The holders are lazy, so none is created until the contract's requestConfig, uiConfig or
 * payConfig is first read, and each is reused after that. The containers are looked up during
 * construction, which always finishes before any holder can be built.
 */
package app.fastpay.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cashier.callback2.FastPayBottomView
import app.cashier.callback2.FastPayOrderContentView
import app.cashier.callback2.HeaderView
import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.fastpay.R
import com.didi.global.fintech.cashier.model.net.response.fastpay.FastPayOrderResponse
import com.didi.global.fintech.cashier.ui.viewholder.CashierHeaderViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.FastPayBottomViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.FastPayOrderContentViewHolder
import fastpay.contract.FastPayOrderContract
import fastpay.contract.FastPayOrderView

/**
 * Desc：快捷支付设置
 */
class FastPaySettingView(
    mContext: Context, parent: ViewGroup
) :
    BasePresenterView<FastPayOrderView>(), FastPayOrderContract {

    private val context: Context = mContext

    /**
     * Passing a non-null parent makes inflate attach the layout to it and return the parent
     * itself, so the container lookups below search the parent's whole hierarchy.
     */
    private val rootView = LayoutInflater.from(mContext).inflate(R.layout.view_fast_pay_setting, parent)

    private val headerContainer = rootView.findViewById<ViewGroup>(R.id.layout_header_container)

    private val contentContainer = rootView.findViewById<ViewGroup>(R.id.layout_content_container)

    private val bottomContainer = rootView.findViewById<ViewGroup>(R.id.layout_bottom_container)

    /**
     * Created once, on the first read through headerHolderIns, and the factory places it inside
     * headerContainer.
     */
    private val headerHolder: HeaderView by lazy {
        createHeaderHolder(this)
    }

    private val contentHolder: FastPayOrderContentView by lazy {
        createContentHolder(this)
    }

    private val bottomHolder: FastPayBottomView by lazy {
        createBottomHolder(this)
    }

    private val contentHolderIns: FastPayOrderContentView
        get() = contentHolder

    private val headerHolderIns: HeaderView
        get() = headerHolder

    private val bottomHolderIns: FastPayBottomView
        get() = bottomHolder

    private fun createContentHolder(view: FastPaySettingView): FastPayOrderContentViewHolder {
        return FastPayOrderContentViewHolder.factory.create(view.context, view.contentContainer)
    }

    private fun createBottomHolder(view: FastPaySettingView): FastPayBottomViewHolder {
        return FastPayBottomViewHolder.FACTORY.create(view.context, view.bottomContainer)
    }

    private fun createHeaderHolder(view: FastPaySettingView): CashierHeaderViewHolder {
        return CashierHeaderViewHolder.factory.create(view.context, view.headerContainer)
    }

    /**
     * requestConfig hands out the header holder, uiConfig the bottom holder and payConfig the
     * content holder. Reading any of them builds that holder if it does not exist yet.
     */
    override val requestConfig: HeaderView
        get() = headerHolderIns

    override val uiConfig: FastPayBottomView
        get() = bottomHolderIns

    override val payConfig: FastPayOrderContentView
        get() = contentHolderIns

    override fun getView(): View? = rootView

    override fun onOrderLoaded(data: FastPayOrderResponse) {

    }

}
