/*
 * Shows the installment guide page. The view model loads guidance data and subscribeUi observes
 * it. On a good reply the data is stored, and the page title, the button and the numbered step
 * sections are rebuilt. initContentView creates and observes the view model, binds the views, and
 * only then starts loading. The confirm button starts hidden, and on click it opens the button
 * link, logs a click event and closes the page.
 */
package com.didi.payment.utilities.installment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.fintech.FintechButton
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.GuidanceResponse
import com.didi.payment.utilities.installment.vm.InstallmentGuideVM
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.WalletTopNavigationBar
import router.UrlRouter

@Router(scheme = ".*", host = "one|wallet", path = "/ddw_installment_guide")
class InstallmentGuideActivity : WBaseActivity<InstallmentGuideVM>() {
    private lateinit var mTitle: WalletTopNavigationBar
    private lateinit var mPageTitleView: TextView
    private lateinit var mGuideContainerView: LinearLayout
    private lateinit var mConfirmButton: FintechButton

    /**
     * Holds the last good guidance data. The confirm click and trackOmg both read it.
     */
    private var mData: GuidanceResponse.Data? = null

    private fun initView() {
        mTitle = findViewById(R.id.title_bar)
        mTitle.configBackBtn { finish() }

        mPageTitleView = findViewById(R.id.page_title_view)
        mGuideContainerView = findViewById(R.id.guide_content_container_view)

        mConfirmButton = findViewById(R.id.confirm_btn_view)
        mConfirmButton.visibility = View.GONE
        mConfirmButton.click {
            // The click does nothing until data with a button link has arrived.
            mData?.buttonLink?.let {
                UrlRouter.build(it).start(this, RouterKtx.WalletRouterCallBack())
                trackOmg("fin_wallet_installment_guide_ck")
                finish()
            }
        }
    }

    private fun trackOmg(omg: String) {
        FinOmegaSDK.trackEventV2(omg, mData?.logData)
    }

    private fun updateView() {
        mData?.let {
            mPageTitleView.text = it.title
            mConfirmButton.text = it.buttonTitle

            // A launch extra hidden_btn equal to "1" keeps the button hidden. A missing extra
            // defaults to an empty string, so the button is shown.
            val hidden = intent.extras?.getString("hidden_btn", "") == "1"

            mConfirmButton.visibility = if ( hidden ) View.GONE else View.VISIBLE

            // The container is cleared first, so a repeated reply rebuilds the sections instead of
            // appending duplicates.
            mGuideContainerView.removeAllViews()
            val infoSections = it.infoSections
            infoSections?.forEachIndexed { index, item ->
                val rootView = layoutInflater.inflate(R.layout.installment_guide_item, null)
                val numView = rootView.findViewById<TextView>(R.id.num_view)
                val titleView = rootView.findViewById<TextView>(R.id.title_view)
                val subTitleView = rootView.findViewById<TextView>(R.id.sub_title_view)
                val iconView = rootView.findViewById<ImageView>(R.id.icon_view)

                numView.text = item.number
                titleView.text = item.title
                subTitleView.text = item.text

                GlideUtils.with2load2into(
                    this, item.icon,
                    iconView
                )

                // Only the last section drops its divider line. For example, with 3 sections,
                // index 2 has no line.
                if (index == infoSections.size - 1) {
                    rootView.findViewById<View>(R.id.line_view).visibility = View.GONE
                }

                mGuideContainerView.addView(rootView)

            }
        }
        // The show event is logged even when mData is null, with null log data.
        trackOmg("fin_wallet_installment_guide_sw")
    }

    override fun getTitleBarView(): View? {
        return mTitle
    }

    override fun initContentView() {
        super.initContentView()
        vm = ViewModelProvider(this).get(InstallmentGuideVM::class.java)
        subscribeUi(vm)
        initView()
        vm.loadData()
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_installment_guide_layout
    }

    override fun subscribeUi(vm: InstallmentGuideVM) {
        super.subscribeUi(vm)
        vm.guidanceResponse.observe(this) {
            // A null reply or a nonzero errno shows errmsg, or an empty text, and leaves the page
            // unchanged.
            if (it == null || it.errno != 0) {
                WalletToast.toastFail(this, it?.errmsg ?: "")
            } else {
                mData = it.data
                updateView()
                // upload runs after every successful render, never on a failed reply.
                vm.upload()
            }
        }
    }
}
