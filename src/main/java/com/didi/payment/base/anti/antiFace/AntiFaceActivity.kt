/*
 * Runs a face-verification step: the intent's block code picks a verify type, the view model
 * fetches init data, that data starts the DiFace SDK, and the SDK callback triggers a result query
 * whose outcome closes the screen. Control passes through three AntiFaceVM LiveData streams
 * observed here. verifyType is kept on the activity so the init observer can hand it to the SDK
 * launch.
 */
package com.didi.payment.base.anti.antiFace

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.widget.click
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import com.didi.sdk.view.titlebar.CommonTitleBar
import com.didichuxing.diface.DiFace
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.omega.sdk.common.utils.JsonUtil
import event.AntiFaceEvent
import org.greenrobot.eventbus.EventBus

@Router(scheme = ".*", host = "one|wallet", path = "/anti_face")
class AntiFaceActivity : FinBaseActivity() {

    /**
     * Scoped to the activity through ViewModelProvider, so its LiveData survives configuration
     * changes.
     */
    private val antiVM: AntiFaceVM by lazy { ViewModelProvider(this).get(AntiFaceVM::class.java) }
    private lateinit var loading: WalletLoadingProgressBar
    private lateinit var mTitleBar: CommonTitleBar
    private var verifyType = ""

    private fun doFaceRecognition(data: FaceInitResp.Data, verifyType: String) {
        val param = DiFaceParam()
        param.setBizCode(data.bizCode?.toInt() ?: 0)
        param.setToken(PayBaseParamUtil.getStringParam(this, "token"))
        param.setSessionId(data.sessionId)
        DiFace.startFaceRecognition(param) {
            // A user cancel closes the screen without a result query. Any other code starts result
            // polling, and that answer closes the screen through faceResultLD.
            if (it.code == DiFace.CODE_USER_CANCEL) {
                finish()
            } else {
                antiVM.reqFaceResult(AntiFaceVM.FACE_SCENE_BLOCK)
            }
            // Kept in a try block so a tracking failure cannot escape the SDK callback.
            try {
                val eventInfo = HashMap<String, Any?>()
                eventInfo["verify_type"] = verifyType
                eventInfo["callback"] = JsonUtil.toJson(it.data)
                FinOmegaSDK.trackEvent("ibt_wallet_verification_face_sdk_ex", eventInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initData() {
        antiVM.faceScene = AntiFaceVM.FACE_SCENE_BLOCK

        // Only block codes 10010 and 10011 send an init request, as VERIFY_TYPE_CNH (2001) or
        // VERIFY_TYPE_RG (2002). Any other value starts nothing, including a missing extra read as
        // 0.
        val verifyType = intent?.getIntExtra("param_access_block_code", 0)
        if (verifyType == 10010) {
            // CNH
            antiVM.source = intent?.getIntExtra("param_source", 0) ?: 0
            this.verifyType = AntiFaceVM.TYPE_CNH
            antiVM.reqFaceInitInfo(AntiFaceVM.VERIFY_TYPE_CNH)
        } else if (verifyType == 10011) { //RG
            antiVM.source = intent?.getIntExtra("param_source", 0) ?: 0
            this.verifyType = AntiFaceVM.TYPE_RG
            antiVM.reqFaceInitInfo(AntiFaceVM.VERIFY_TYPE_RG)
        }
        // Observers attach after the request starts. LiveData hands over the latest value once the
        // activity is active, so an early response is not lost.
        antiVM.showLoading.observe(this) {
            if (it) {
                loading.start()
            } else {
                loading.stop()
            }
        }
        antiVM.faceInitLD.observe(this) {
            EventBus.getDefault().post(AntiFaceEvent())
            // Null means the init call failed or returned no data. The AntiFaceEvent above is
            // still posted first.
            if (it == null) {
                WalletToast.toastFail(
                    this,
                    com.didi.payment.wallet_ui.getString(com.didi.payment.base.core.R.string.pay_base_network_error)
                )
                finish()
                return@observe
            }
            doFaceRecognition(it, this.verifyType)
        }
        antiVM.faceResultLD.observe(this) {
            // A non-zero errno shows the server message, including the poll code left after the
            // retry limit. The screen closes either way.
            if (it.errno != AntiFaceVM.NET_ERR_CODE_OK) {
                WalletToast.toastFail(this, it.errmsg)
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivityTheme)
        StatusBarUtils.setStatusBar(
            this,
            true,
            ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent)
        )
        super.onCreate(savedInstanceState)
        setContentView(com.didi.payment.base.R.layout.activity_anti_face)
        loading = findViewById(com.didi.payment.base.R.id.loading)
        mTitleBar = findViewById(com.didi.payment.base.R.id.title_bar)
        mTitleBar.middleTv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mTitleBar.middleTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        mTitleBar.leftImgView?.setImageResource(com.didi.payment.base.core.R.drawable.common_title_back_arrow)
        mTitleBar.findViewById<View>(com.didi.sdk.base.privatelib.R.id.common_title_bar_line)?.visibility = View.GONE
        mTitleBar.leftImgView.click {
            onBackPressed()
        }
        // Called after loading is bound, because the showLoading observer starts and stops it.
        initData()
        FinLogUT.logInfo("Anti", "/anti_face")
    }
}
