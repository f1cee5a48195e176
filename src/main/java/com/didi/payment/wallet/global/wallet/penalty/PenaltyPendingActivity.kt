/*
 * Shows the waiting screen of a penalty appeal flow. It reads a FeedbackResult from the launching
 * intent and uses the shared PenaltyRouter state (current step, last-page and last-flow flags,
 * tracking ids) to pick the texts and decide where the confirm button leads. initContentView
 * records the open time, sends a page-show event and registers the page with the router. onDestroy
 * reports how long the page stayed open and which button was pressed. The continue drawer either
 * restarts the router at step zero or closes with a toast.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.didi.payment.base.penalty.PenaltyPopupTrack
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.penalty.resp.FeedbackResult
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.dialog.WalletDialog
import java.util.HashMap

class PenaltyPendingActivity : WBaseActivity<PenaltyIncomeVM>() {

    private lateinit var titleBar: FrameLayout
    private lateinit var ivBack: ImageView
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var btnCancel: WalletButton
    private lateinit var btnConfirm: WalletButton
    /**
     * Set in initContentView; if it is still null when onDestroy runs, the duration is measured
     * from zero.
     */
    private var onCreateTime: Long? = null
    /**
     * Stays "back" unless the confirm button is pressed, so closing through the back icon or a
     * popback event is reported as "back".
     */
    private var exButtonName="back"

    /**
     * titleBar is lateinit and only assigned in initTitleBar, so this must not be called before
     * initTitleBar.
     */
    override fun getTitleBarView(): View? {
        return titleBar
    }


    override fun initContentView() {
        onCreateTime=System.currentTimeMillis()
        val params = HashMap<String, Any>()
        params["ddr"] = PenaltyRouter.governanceId ?: ""
        params["request_id"] = PenaltyRouter.externalId ?: ""
        FinOmegaSDK.trackEventV2("fin_brpay_appealing_page_sw", params)
        PenaltyRouter.interruptPage(this)

        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        btnCancel = findViewById(R.id.btn_cancel)
        // INVISIBLE hides the cancel button but keeps its space in the layout, unlike GONE.
        btnCancel.visibility=View.INVISIBLE
        btnConfirm = findViewById(R.id.btn_confirm)

        // If the extra is missing or is not a FeedbackResult, the run block is skipped, the views
        // keep their layout defaults, and showContinueDialog receives null.
        val pendingPageInfo = intent.getSerializableExtra("pendingPageInfo") as? FeedbackResult
        pendingPageInfo?.run {
            GlideUtils.with2load2into(this@PenaltyPendingActivity, icon, ivIcon)
            // Only on the last step are the server texts shown; earlier steps use fixed string
            // resources for the title, description and button.
            tvTitle.text = if(PenaltyRouter.isLastPage(PenaltyRouter.currentStep)) title else getString(R.string.Fintech_Payment_Priority_gQjm_FeuD)
            tvDesc.text = if(PenaltyRouter.isLastPage(PenaltyRouter.currentStep)) subtitle else getString(R.string.Fintech_Payment_Priority_RChb_ZVWJ)
            btnConfirm.text = if(PenaltyRouter.isLastPage(PenaltyRouter.currentStep)) button else getString(R.string.Fintech_Payment_Priority_AiMd_DTyN)
        }

        // In the new penalty flow, a last page of the last flow just closes, a last page of an
        // earlier flow opens the continue drawer, and any other page restarts the router at the
        // current step. The finish() at the end runs on every path except the continue drawer,
        // including the old flow.
        btnConfirm.click {
            exButtonName="homepage"
            if (PenaltyRouter.isPenaltyNew){
                if (PenaltyRouter.isLastPage(PenaltyRouter.currentStep)){
                    if (PenaltyRouter.isLastFlow()){
                        finish()
                    }else{
                        showContinueDialog(pendingPageInfo)
                        return@click
                    }
                }else{
                    PenaltyRouter.start(this,PenaltyRouter.currentStep,false)
                }
            }
            finish()
        }
    }

    private fun showContinueDialog(pendingPageInfo: FeedbackResult?) {
        val drawer: WalletDialog = WalletDialog.createDrawer(this,false)
        val builder = FintechDrawer.Builder()
        builder.title = pendingPageInfo?.hintPageInfo?.title
        builder.content = pendingPageInfo?.hintPageInfo?.subtitle
        builder.firstBtnText = pendingPageInfo?.hintPageInfo?.continueButton
        builder.secondBtnText = pendingPageInfo?.hintPageInfo?.notNowButton
        builder.firstClickListener = (object : DoubleCheckOnClickListener() {
            override fun doClick(v: View) {
                drawer.dismiss()
                // The router step is reset before starting again at step 0.
                PenaltyRouter.initStep()
                PenaltyRouter.start(this@PenaltyPendingActivity,0,false)
                finish()
                // The logData entries are added after button_name, so a logData key with the same
                // name replaces it.
                PenaltyPopupTrack.trackSectionPopupCK(mutableMapOf<String, Any>("button_name" to "continue").apply { PenaltyRouter.logData?.let { putAll(it) } })
            }
        })
        builder.secondClickListener = (object : DoubleCheckOnClickListener() {
            override fun doClick(v: View) {
                drawer.dismiss()
                WalletToastNew.showSuccessMsg(this@PenaltyPendingActivity, pendingPageInfo?.toast)
                finish()
                PenaltyPopupTrack.trackSectionPopupCK(mutableMapOf<String, Any>("button_name" to "not_now").apply { PenaltyRouter.logData?.let { putAll(it) } })
            }
        })
        val view: View = builder.build(this)
        drawer.setContentView(view)
        drawer.show()
        // The popup show event carries only the router's logData.
        PenaltyPopupTrack.trackSectionPopupSW(mutableMapOf<String, Any>().apply { PenaltyRouter.logData?.let { putAll(it) } })
    }



    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        ivBack = findViewById(R.id.iv_back)
        ivBack.click {
            finish()
        }
    }

    override fun onReceivePopbackEvent() {
        finish()
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_penalty_result
    }

    override fun onDestroy() {
        super.onDestroy()
        // For example, an open time of 1000 and a destroy time of 6000 give a page_duration of
        // 5000 ms.
        val duration = System.currentTimeMillis() - (onCreateTime ?: 0L)
        val params = HashMap<String, Any>()
        params["ddr"] = PenaltyRouter.governanceId ?: ""
        params["request_id"] = PenaltyRouter.externalId ?: ""
        params["page_duration"] = duration
        params["button_name"] = exButtonName
        FinOmegaSDK.trackEventV2("fin_brpay_appealing_page_duration_sw", params)
    }

}
