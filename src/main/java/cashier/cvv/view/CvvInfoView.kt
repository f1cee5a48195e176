/*
 * Hosts the CVV page inside a given parent. It inflates one layout and finds a loading bar, the
 * header, content and bottom containers, and a network-error container with a retry button. The
 * header, content and bottom view holders are built lazily inside their containers the first time
 * getCallback, getContent or getModel asks for them, and the same instances are returned
 * afterwards. Retry hides the error container and asks the attached presenter, if any, to hide the
 * drawer. hideLoading makes that container visible, and setButtonEnabled starts or stops the
 * loading bar.
 */
package cashier.cvv.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.cashier.callback2.CvvBottomView
import app.cashier.callback2.CvvContentView
import app.cashier.callback2.HeaderViewBinderTarget

import cashier.cvv.CvvPageView
import cashier.cvv.CvvPayPresenter

import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.threeds.R
import com.didi.global.fintech.cashier.ui.viewholder.CvvBottomViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.CvvContentViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.HeaderViewHolder
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

class CvvInfoView(private val mContext: Context, parent: ViewGroup) :
    BasePresenterView<CvvPayPresenter>(), CvvPageView {

    /**
     * With a non-null parent and no attach flag, inflate attaches the layout to parent and returns
     * parent itself, so every later findViewById searches the parent's whole tree.
     */
    private val view = LayoutInflater.from(mContext).inflate(
        R.layout.view_global_cashier_cvv,
        parent)

    private val loading: WalletLoadingProgressBar = view.findViewById(R.id.loading)
    private val mHeaderView: ViewGroup = view.findViewById(R.id.layout_header_container)
    private val mContentView: ViewGroup = view.findViewById(R.id.layout_content_container)
    private val mBottomView: ViewGroup = view.findViewById(R.id.layout_bottom_container)
    private val errorNetView: ViewGroup = view.findViewById(R.id.global_cashier_cvv_net_error_view_container)
    /**
     * This id comes from the shared cashier UI resources rather than this module's own ids, yet it
     * is still found in the same tree.
     */
    private val tvRetry: TextView = view.findViewById(com.didi.global.fintech.cashier.ui.R.id.btn_retry)

    /**
     * The fields above are initialized in declaration order before this block runs, so tvRetry is
     * already bound here.
     */
    init {
        tvRetry.setOnClickListener { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        errorNetView.setVisibility(View.GONE)
        presenter?.hideDrawer()
    }

    override fun showInfo(response: CVVInfoResponse) {
    }

    /**
     * Each holder is created at most once, on first access, inside its own container; if no getter
     * is called, none of them is built.
     */
    private val headerPresenter by lazy { createHeaderModule() }
    private val contentPresenter by lazy { createContentModule() }
    private val bottomPresenter by lazy { createBottomModule() }

    override fun getCallback(): HeaderViewBinderTarget = fetchHeaderPresenter()

    private fun fetchBottomPresenter(): CvvBottomView {
        return bottomPresenter
    }

    override fun getContent(): CvvContentView = fetchContentPresenter()

    private fun fetchContentPresenter(): CvvContentView {
        return contentPresenter
    }

    private fun fetchHeaderPresenter(): HeaderViewBinderTarget {
        return headerPresenter
    }

    override fun hideLoading() {
        errorNetView.setVisibility(View.VISIBLE)
    }

    override fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            loading.start()
        } else {
            loading.stop()
        }
    }

    private fun createHeaderModule(): HeaderViewHolder {
        return HeaderViewHolder
            .FACTORY.create(mContext, mHeaderView)
    }

    override fun getModel(): CvvBottomView = fetchBottomPresenter()

    private fun createContentModule(): CvvContentViewHolder {
        return CvvContentViewHolder
            .create(mContext, mContentView)
    }

    private fun createBottomModule(): CvvBottomViewHolder {
        return CvvBottomViewHolder
            .create(mContext, mBottomView)
    }
}
