/*
 * Shows one installment plan screen, with either a card or a Pix credit plan fragment in a single
 * container, chosen by the "type" extra. Plan data comes straight from the "data" extra. When that
 * extra is missing, a detail request through ActionInterceptor2 fetches it, and both paths end by
 * setting plansInfoLiveData on PlansInfoVM. The fragments and this activity talk only through that
 * shared view model, whose unit, integer, intent and boolean live data carry retry, tracking, plan
 * choice and refresh as one-shot events. Each exit finishes with an OK result and a
 * fin_installment_plan_ck event.
 */
package com.didi.global.fintech.cashier.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.once.OnceValue
import cashier.report.PixCreditTracker
import router.UrlRouter
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import cashier.ui.CashierViewUtils
import cashier.view.PayDetailView
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.core.base.BaseCashierActivity
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.core.interceptor.PixCreditRouterAdapter
import com.didi.global.fintech.cashier.core.vm.PlansInfoData
import com.didi.global.fintech.cashier.core.vm.PlansInfoOmega
import com.didi.global.fintech.cashier.core.vm.PlansInfoVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.lib.ui.kts.setOnSingleClick
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.model.net.response.PixCreditDetailResponse
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory

/**
 * Reached through the router at GlobalCashier core /installment. Presenter and view are both null,
 * so all screen logic lives in this activity and PlansInfoVM.
 */
@Router(scheme = "GlobalCashier", host = "core", path = "/installment")
class GlobalCashierPlansInfoActivity : BaseCashierActivity<Void, PayDetailView>() {
    /**
     * Picks the fragment that onCreate adds and whether the back button also sends a Pix credit
     * return event. It stays "card_installment" when the extra is missing.
     */
    private var type = "card_installment"
    private var interceptor = ActionInterceptor2()
    /**
     * All three fragments are created with the activity, so the requestDetail callbacks can set
     * their fields whether or not the fragments are attached yet.
     */
    private val cardInstallmentFragment = CardInstallmentFragment()
    private val pixCreditInstallmentFragment = PixCreditInstallmentFragment()
    private val emptyInstallmentFragment = EmptyInstallmentFragment()

    companion object {
        // Sent as the request origin when a retry event starts a new detail request. The first
        // request from onCreate uses "DEFAULT".
        private const val TRY_AGAIN = "TRY_AGAIN"
    }

    /**
     * Requests plan details for the "token" extra. On success it fills the Pix credit fragment and
     * the view model. On failure it adds the empty fragment and may show a dialog.
     */
    private fun requestDetail(from: String) {
        val token = intent.getStringExtra("token")
        val info = Payment.InstallmentDetailInfo(true, null, token)
        // Binding comes before start so that the interceptor carries the current cashier params.
        interceptor.setParam(cashierParam)
        interceptor.start(this,
            PixCreditRouterAdapter(info, "detail", from), { data ->
                val response = data?.getSerializableExtra("response") as? PixCreditDetailResponse
                pixCreditInstallmentFragment.orderId = "timeout"
                pixCreditInstallmentFragment.channelCode = "1"
                // Plans numbered 3, 6 and 12 give selectedPeriods [3, 6, 12].
                pixCreditInstallmentFragment.selectedPeriods =
                    response?.installment?.plans?.map { plan -> plan.number } ?: emptyList()
                // This fires the plansInfoLiveData observer from onCreate, which shows the FAQ
                // button when the plans carry a faqUrl.
                ViewModelProvider(this).get(PlansInfoVM::class.java).plansInfoLiveData.setValue(
                    PlansInfoData(plans = response?.installment)
                )
            }, { data ->
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container, emptyInstallmentFragment)
                    .commitAllowingStateLoss()
                // The back button's tracker reads these as fallbacks when the Pix credit
                // fragment's orderId or channelCode is null.
                emptyInstallmentFragment.pageSource = "timeout"
                emptyInstallmentFragment.pageId = "0"
                val error = data?.getSerializableExtra("error") as? CashierError
                // Only codes 88004 and 88992 show a dialog. Any other code, or a missing error,
                // leaves just the empty fragment on screen.
                when (error?.code) {
                    // The dialog shows the error's own message. Its action posts false to
                    // booleanLiveData, which finishes with refresh=false.
                    88004 -> GlobalCashierDialogFactory.createDialog(this,
                        GlobalCashierDialogFactory.TYPE.BOTTOM,
                        DialogInfo.duplicate(DialogInfo.systemExceptionDialog()).apply {
                            // The !! holds because this branch only matches when error?.code
                            // equals 88004, so error is non-null.
                            message = error!!.message
                        }, object : ActionListener {
                            override fun onAction() {
                                ViewModelProvider(this@GlobalCashierPlansInfoActivity)
                                    .get(PlansInfoVM::class.java).booleanLiveData.setValue(
                                        OnceValue(false)
                                    )
                            }
                        })
                    // The impression is reported before the dialog shows. A tap reports the click
                    // and posts true, so the caller gets refresh=true.
                    88992 -> {
                        CashierTracker2.reportOvertimePopup("fin_pix_credit_overtime_popup_sw")
                        GlobalCashierDialogFactory.createDialog(this,
                            GlobalCashierDialogFactory.TYPE.BOTTOM,
                            DialogInfo.duplicate(DialogInfo.creditPageDialog()),
                            object : ActionListener {
                                override fun onAction() {
                                    CashierTracker2.reportOvertimePopup("fin_pix_credit_overtime_popup_ck")
                                    ViewModelProvider(this@GlobalCashierPlansInfoActivity)
                                        .get(PlansInfoVM::class.java).booleanLiveData.setValue(
                                            OnceValue(true)
                                        )
                                }
                            })
                    }
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_global_cashier_plans_info
    }

    override fun createPresenter(): Void? = null

    override fun createView(): PayDetailView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = findViewById<LinearLayout>(R.id.activity_cashier_root_view)
        CashierViewUtils.installInsetsListener(rootView)
        type = intent.getStringExtra("type") ?: "card_installment"
        val plansInfoData = intent.getSerializableExtra("data") as? PlansInfoData
        // When data is passed in, no request is made. Without it, the Pix fields are filled later
        // in requestDetail's success callback.
        if (plansInfoData != null) {
            ViewModelProvider(this).get(PlansInfoVM::class.java).plansInfoLiveData.setValue(
                plansInfoData
            )
            // A Pix credit screen that gets data but no token takes its tracking fields from the
            // passed plans instead of from a detail response.
            if (type == "pix_credit_installment" && intent.getStringExtra("token") == null) {
                pixCreditInstallmentFragment.orderId = "all_intallment_plan"
                pixCreditInstallmentFragment.channelCode = "1"
                pixCreditInstallmentFragment.selectedPeriods =
                    plansInfoData.plans?.plans?.map { it.number } ?: emptyList()
            }
        } else {
            requestDetail("DEFAULT")
        }
        val omega = intent.getSerializableExtra("omega") as? PlansInfoOmega
        if (omega != null) {
            ViewModelProvider(this).get(PlansInfoVM::class.java).plansOmega = omega
        }
        // Any other type adds no plan fragment, so the container stays empty unless a failed
        // request adds the empty fragment.
        val installmentFragment = if (type == "card_installment") {
            cardInstallmentFragment
        } else if (type == "pix_credit_installment") {
            pixCreditInstallmentFragment
        } else null
        if (null != installmentFragment) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, installmentFragment)
                .commitAllowingStateLoss()
        }
        // A retry removes the empty fragment before requesting again, because the failure callback
        // adds that same instance again.
        ViewModelProvider(this).get(PlansInfoVM::class.java).unitLiveData.observe(this,
            EventObserver {
                supportFragmentManager.beginTransaction()
                    .remove(emptyInstallmentFragment).commitAllowingStateLoss()
                requestDetail(TRY_AGAIN)
            })
        ViewModelProvider(this).get(PlansInfoVM::class.java).integerLiveData.observe(this,
            EventObserver {
                // Reported as button 3, with the event's integer as choose_plan.
                trackButtonClick(3, it)
            })
        ViewModelProvider(this).get(PlansInfoVM::class.java).intentLiveData.observe(this,
            EventObserver {
                // The chosen installment_number (0 if absent) is tracked as button 4. The same
                // intent then goes back to the caller as the OK result.
                trackButtonClick(4, it.getIntExtra("installment_number", 0))
                setResult(Activity.RESULT_OK, it)
                finish()
            })
        ViewModelProvider(this).get(PlansInfoVM::class.java).booleanLiveData.observe(this,
            EventObserver {
                // The boolean becomes the "refresh" extra of the OK result. Both dialog actions in
                // requestDetail end here.
                setResult(Activity.RESULT_OK, Intent().putExtra("refresh", it))
                trackButtonClick(1, null)
                finish()
            })
        // This observer runs on every new PlansInfoData, without EventObserver. A null faqUrl
        // leaves the button's visibility as it was.
        ViewModelProvider(this).get(PlansInfoVM::class.java).plansInfoLiveData.observe(this,
            {
                val faqButton = findViewById<View>(R.id.faq_btn)
                it.plans?.faqUrl?.let { faqUrl ->
                    faqButton.visibility = View.VISIBLE
                    faqButton.setOnSingleClick {
                        trackButtonClick(2, null)
                        UrlRouter.parse(faqUrl).open(this)
                    }
                }
            })
        val backButton = findViewById<View>(R.id.back_btn)
        // onBackPressed runs first and tracks button 1. The Pix credit return event follows, using
        // the empty fragment's pageSource and pageId whenever the Pix fragment's orderId or
        // channelCode is null.
        backButton.setOnSingleClick {
            onBackPressed()
            if (type == "pix_credit_installment") {
                PixCreditTracker.trackReturn(
                    pixCreditInstallmentFragment.orderId?:emptyInstallmentFragment.pageSource,
                    pixCreditInstallmentFragment.channelCode?:emptyInstallmentFragment.pageId,
                    "return")
            }
        }
    }

    /**
     * Tracking comes after the default back handling, so both the system back action and the back
     * button report button 1.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        trackButtonClick(1, null)
    }

    /**
     * Sends button_name as given (1 leave, 2 FAQ, 3 integer event, 4 plan choice). choose_plan is
     * added only when non-null.
     */
    private fun trackButtonClick(type: Int, choosePlan: Int?) {
        CashierTracker.trackEvent("fin_installment_plan_ck", mutableMapOf<String, Any?>().apply {
            put("button_name", type)
            choosePlan?.let {
                put("choose_plan", it)
            }
        })
    }
}
