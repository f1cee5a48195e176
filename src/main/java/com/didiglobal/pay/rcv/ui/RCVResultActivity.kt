/*
 * Shows the result page of a verification flow. onCreate fills the icon, title, description and
 * button from an RCVResultEntity extra and sends a show event. onDestroy sends an exit event
 * carrying how long the page stayed open and how it was left. The IDPAY_VERIFY type uses its own
 * fixed event names, and every other type goes through the tracker's generic result show and exit
 * calls.
 */
package com.didiglobal.pay.rcv.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.didi.drouter.annotation.Router
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.entity.RCVResultEntity
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse

import rcv.tracking.RcvVerifyTracker

@Router(host = "one|wallet",scheme = ".*", path = "/rcvResult")
class RCVResultActivity : FragmentActivity() {

    private var domainResponse: RCVAtoDomainResponse? = null
    private var currentVerifyType = ""
    private var startTime: Long? = null

    /**
     * Stays "back" unless the confirm button sets it to "bottom" just before finishing.
     */
    private var exitType: String = "back"

    private lateinit var titleBar: FrameLayout
    private lateinit var ivBack: ImageView
    private lateinit var ivIcon: ImageView
    private lateinit var tvTitle: WalletText
    private lateinit var tvDesc: WalletText
    private lateinit var btnConfirm: WalletButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acty_rcv_result)

        // Set before any view work, so the caller receives RESULT_OK whether the page is left by
        // back or by confirm.
        setResult(Activity.RESULT_OK)
        startTime = System.currentTimeMillis()

        titleBar = findViewById(R.id.title_bar)
        ivBack = findViewById(R.id.iv_back)
        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        btnConfirm = findViewById(R.id.btn_confirm)

        ivBack.click { onBackClick(it) }
        btnConfirm.click { onConfirmClick(it) }

        // Every extra is optional: a missing entity leaves the layout's defaults, a missing type
        // becomes "", and without domainResponse no show event is sent.
        intent?.let {
            (it.getSerializableExtra("RCVResultEntity") as? RCVResultEntity)?.run {
                GlideUtils.with2load2into(this@RCVResultActivity, url, ivIcon)
                tvTitle.text = title
                tvDesc.text = subTitle
                btnConfirm.setText(button?.title)
            }

            currentVerifyType = intent.getStringExtra("currentVerifyType") ?: ""
            domainResponse = it.getSerializableExtra("domainResponse") as? RCVAtoDomainResponse
            domainResponse?.run {
                if( currentVerifyType == "IDPAY_VERIFY") RcvVerifyTracker.createEvent("fin_common_user_info_verification_failed_page_sw",this).send()
                else RcvVerifyTracker.trackResultShow(currentVerifyType, this)
            }
        }

    }

    private fun onBackClick(v: View) {
        // The back icon behaves like the system back key, so exitType keeps its default "back".
        onBackPressed()
    }

    private fun onConfirmClick(v: View) {
        exitType = "bottom"
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        val now = System.currentTimeMillis()
        // startTime is always set in onCreate, so the 0L fallback is reached only through the
        // nullable type.
        val duration = now - (startTime?:0L)
        // For IDPAY_VERIFY, button_name is "back" or "exit" (a "bottom" exit is reported as
        // "exit") and no duration is sent; other types receive the duration and the raw exitType.
        // Unlike the show event, this event is sent even when domainResponse is null.
        if( currentVerifyType == "IDPAY_VERIFY") RcvVerifyTracker.createEvent("fin_common_user_info_verification_failed_page_ck",domainResponse).addParam("button_name", if(exitType=="back") exitType else "exit").send()
        else RcvVerifyTracker.trackResultExit(currentVerifyType, domainResponse, duration, exitType)
    }
}
