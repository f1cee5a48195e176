/*
 * Shows a penalty failure page whose icon, texts and button labels come from the failure info that
 * PenaltyIncomeVM loads. The view model is created, subscribed and asked to load in
 * initContentView, and one observer copies the failure info into the views once it arrives. Cancel
 * closes the page. Confirm hands control back to PenaltyRouter at the step parsed from the
 * launching intent. Each button and the page showing send a "fin_filed_page" tracking event.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.home.R
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.visibilityOrGone
import androidx.lifecycle.ViewModelProvider

@Router(scheme = ".*", host = "one|wallet", path = "/penalty_error", interceptor = [WalletRouterInterceptor::class])
class PenaltyResultActivity : WBaseActivity<PenaltyIncomeVM>() {

    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var btnCancel: WalletButton
    private lateinit var btnConfirm: WalletButton
    private lateinit var ivBack: ImageView
    private lateinit var titleBar: FrameLayout

    override fun onReceivePopbackEvent() {
        finish()
    }

    override fun getTitleBarView(): View? {
        return titleBar
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        ivBack = findViewById(R.id.iv_back)
        // The back arrow only closes this screen and sends no tracking event, unlike the cancel
        // button.
        ivBack.click {
            finish()
        }
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_penalty_result
    }

    override fun initContentView() {
        // PenaltyRouter.interruptPage gets the activity before any view or view model is set up.
        PenaltyRouter.interruptPage(this)
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        btnCancel = findViewById(R.id.btn_cancel)
        btnConfirm = findViewById(R.id.btn_confirm)
        // The view model must be assigned before subscribeUi and loadData use it.
        vm = ViewModelProvider(this).get(PenaltyIncomeVM::class.java)
        subscribeUi(vm)
        vm.loadData()
        // The observer is registered after every view is bound, so its lateinit fields are set
        // when it runs. If the response, its data or failurePageInfo is null, nothing is updated
        // and the layout's defaults stay.
        vm.penaltyInfoLiveData.observe(this, {
            val data = it?.data
            val failureInfo = data?.failurePageInfo
            failureInfo?.let { info ->
                GlideUtils.with2load2into(this, info.icon, ivIcon)
                tvTitle.text = info.title
                tvDesc.text = info.errorMessage
                btnCancel.text = info.cancelButton
                // The cancel button is shown only when cancelButton has text: null or "" hides it,
                // and any other text shows it.
                visibilityOrGone(btnCancel, !info.cancelButton.isNullOrEmpty())
                btnConfirm.text = info.confirmButton
            }
        })

        btnCancel.click {
            // The third argument is "0" for cancel and "1" for confirm.
            FinOmegaSDK.trackEvent("fin_filed_page_ck", "button_name", "0")
            finish()
        }
        btnConfirm.click {
            // This does not finish the page, so it stays beneath whatever PenaltyRouter.start
            // opens.
            PenaltyRouter.start(this, PenaltyRouter.parseCurStep(intent))
            FinOmegaSDK.trackEvent("fin_filed_page_ck", "button_name", "1")
        }
        FinOmegaSDK.trackEvent("fin_filed_page_sw")
    }

}
