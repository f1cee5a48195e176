/*
 * Shows the outcome of a penalty upload, read from a serialized PenaltyResult in the launching
 * intent, as an icon, a subtitle and one confirm button, and sends tracking events when the screen
 * is shown and when it is clicked. initContentView parses the intent first, and every text comes
 * from that result, so a missing or wrong-typed extra leaves the views empty instead of failing.
 * The confirm button branches on PenaltyRouter. In the new flow it either closes with a toast on
 * the last step or opens a drawer that offers to restart from step zero. In the old flow it may
 * follow the result's link and then closes. Back, from the system key or the title-bar arrow,
 * closes the screen and logs a "return" click.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.penalty.PenaltyPopupTrack
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyResult
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible
import router.UrlRouter
import java.util.HashMap

/**
 * The route matches any scheme with host one or wallet, and goes through WalletRouterInterceptor
 * before the activity opens.
 */
@Router(
    scheme = ".*",
    host = "one|wallet",
    path = "/ddw_penalty_result",
    interceptor = [WalletRouterInterceptor::class]
)
class UploadResultActivity : WBaseActivity<PenaltyIncomeVM>() {

    private lateinit var titleBar: FrameLayout
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: WalletText
    private lateinit var btnConfirm: WalletButton
    private lateinit var ivBack: ImageView
    /**
     * Stays null when the extra is absent or not a PenaltyResult, because the cast uses as?, so
     * every read below is null-safe.
     */
    private var penaltyResult: PenaltyResult? = null

    override fun initContentView() {
        // Must run before the views are filled, since every value below reads penaltyResult.
        parseIntent()
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        btnConfirm = findViewById(R.id.btn_confirm)
        // ivBack is a lateinit assigned in initTitleBar, so that must already have run or this
        // access throws. A null result gives null != 0, which is true, so the arrow shows both for
        // a missing result and for errno 1. Only errno 0 hides it.
        if (penaltyResult?.errno != 0) {
            visible(ivBack)
        } else {
            gone(ivBack)
        }

        GlideUtils.with2load2into(this, penaltyResult?.data?.feedbackResult?.icon, ivIcon)
        tvTitle.text = penaltyResult?.data?.feedbackResult?.subtitle
        btnConfirm.text = penaltyResult?.data?.feedbackResult?.button

        btnConfirm.click {
            // In the new flow this click sends no fin_penalty_center_result_ck event. Only the
            // dialog path tracks, through PenaltyPopupTrack.
            if (PenaltyRouter.isPenaltyNew) { //新流程
                if (PenaltyRouter.isLastFlow()) {
                    //展示toast提示,并关闭界面
                    WalletToastNew.showSuccessMsg(this, penaltyResult?.data?.toast)
                    finish()
                } else {
                    //展示二次确认弹窗
                    showContinueDialog(penaltyResult)
                }
            } else {
                // Only an explicit false opens linkUrl. A null result or a null isValid skips
                // routing and just closes.
                if (penaltyResult?.isValid == false) {
                    UrlRouter
                        .host(penaltyResult?.data?.feedbackResult?.linkUrl)
                        .start(this, RouterKtx.WalletRouterCallBack())
                }
                // finish only schedules the close, so the tracking below still runs within this
                // same click.
                finish()
                val param = HashMap<String, Any?>()
                param["ddr"] = PenaltyRouter.governanceId
                // Any errno other than 0, including a null result, is reported as fail. For
                // example, errno 5 gives fail.
                param["result"] = if (penaltyResult?.errno == 0) {
                    "success"
                } else {
                    "fail"
                }
                param["button_name"] = "main_button"
                param["request_id"] = PenaltyRouter.externalId
                FinOmegaSDK.trackEventV2(
                    "fin_penalty_center_result_ck",
                    param
                )
            }
        }
        // Exposure event, sent each time the content view is built. It carries the same ddr,
        // result and request_id fields as the click events, but no button_name.
        val param = HashMap<String, Any?>()
        param["ddr"] = PenaltyRouter.governanceId
        param["result"] = if (penaltyResult?.errno == 0) {
            "success"
        } else {
            "fail"
        }
        param["request_id"] = PenaltyRouter.externalId
        FinOmegaSDK.trackEventV2(
            "fin_penalty_center_result_sw",
            param
        )
    }

    /**
     * Returns the bar found in initTitleBar. Calling this before that would read an uninitialized
     * lateinit and throw.
     */
    override fun getTitleBarView(): View? = titleBar

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        ivBack = findViewById(R.id.iv_back)
        // The arrow goes through onBackPressed, so it shares the toast, the close and the return
        // tracking with the system back key.
        ivBack.click {
            onBackPressed()
        }
    }

    override fun onInflateContentLayout(): Int = R.layout.activity_penalty_result_success

    private fun parseIntent() {
        intent?.apply {
            penaltyResult = getSerializableExtra("penaltyResult") as? PenaltyResult
        }
    }

    /**
     * 展示用户继续上传弹窗
     */
    private fun showContinueDialog(penaltyResult: PenaltyResult?) {
        val dialog = WalletDialog.createDrawer(
            this,
            false
        )

        // All four texts come from hintPageInfo, and null values are passed straight to the
        // builder.
        val drawerBuilder = FintechDrawer.Builder().apply {
            title = penaltyResult?.data?.hintPageInfo?.title
            content = penaltyResult?.data?.hintPageInfo?.subtitle
            firstBtnText = penaltyResult?.data?.hintPageInfo?.continueButton
            secondBtnText = penaltyResult?.data?.hintPageInfo?.notNowButton
            firstClickListener = (object : DoubleCheckOnClickListener() {
                override fun doClick(v: View?) {
                    dialog.dismiss()
                    // initStep runs before PenaltyRouter.start with step 0, and this activity then
                    // finishes, so the result screen is not left behind the restarted flow.
                    PenaltyRouter.initStep()
                    //跳到第一步
                    PenaltyRouter.start(
                        this@UploadResultActivity,
                        0,
                        false,
                        null
                    )
                    finish()
                    // Both buttons merge PenaltyRouter.logData into the event, falling back to an
                    // empty map when it is null.
                    PenaltyPopupTrack.trackSectionPopupCK(mutableMapOf<String, Any>().apply {
                        put("button_name", "continue")
                        putAll(PenaltyRouter.logData ?: mapOf())
                    })
                }
            })
            secondClickListener = (object : DoubleCheckOnClickListener() {
                override fun doClick(v: View?) {
                    WalletToastNew.showSuccessMsg(
                        this@UploadResultActivity,
                        penaltyResult?.data?.toast
                    )
                    dialog.dismiss()
                    finish()
                    PenaltyPopupTrack.trackSectionPopupCK(mutableMapOf<String, Any>().apply {
                        put("button_name", "not_now")
                        putAll(PenaltyRouter.logData ?: mapOf())
                    })
                }
            })
        }

        dialog.setContentView(drawerBuilder.build(this))
        dialog.show()

        // The popup exposure is logged right after show and carries only the logData fields.
        PenaltyPopupTrack.trackSectionPopupSW(mutableMapOf<String, Any>().apply {
            putAll(PenaltyRouter.logData ?: mapOf())
        })
    }


    override fun onBackPressed() {
        // Unlike the confirm button, back never opens the continue dialog. In the new flow it
        // always toasts and closes.
        if (PenaltyRouter.isPenaltyNew) { //新流程
            WalletToastNew.showSuccessMsg(
                this,
                penaltyResult?.data?.toast
            )
        }
        // super.onBackPressed is not called. finish closes the screen directly, and the click
        // event is then sent with button_name return.
        finish()
        val param = HashMap<String, Any?>()
        param["ddr"] = PenaltyRouter.governanceId
        param["result"] = if (penaltyResult?.errno == 0) {
            "success"
        } else {
            "fail"
        }
        param["button_name"] = "return"
        param["request_id"] = PenaltyRouter.externalId
        FinOmegaSDK.trackEventV2(
            "fin_penalty_center_result_ck",
            param
        )
    }

}
