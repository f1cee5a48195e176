/*
 * Opens the CVV verification page through UrlRouter and turns its activity result into a
 * ThreeDSVerifyListener call. verify sends the card model and the order identifiers as route
 * arguments, and CvvVerifyResultListener receives the result. Any result code other than RESULT_OK
 * becomes a cancel carrying a localized error. RESULT_OK stores the returned URL in
 * resultData.cybsUrl and continues.
 */
package com.didi.global.fintech.cashier.base.common.verifyaction.handler

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import router.UrlRouter
import app.scheme.buildUrl
import com.didi.drouter.router.k
import com.didi.global.fintech.cashier.base.common.model.CvvVerifyModel

import global.didi.pay.threeds.R
import global.didi.pay.threeds.network.model.ThreedsError
import threeds.ThreeDSData
import threeds.ThreeDSVerifyListener

class CvvVerifyHandler(
    private val activity: FragmentActivity?,
    private val cardModel: CvvVerifyModel?,
    private val outTradeId: String?,
    private val orderId: String? = null,
    private val productId: String? = null,
    private val appId: String? = null,
    private val uniqueId: String? = null,
    private val sessionId: String? = null
) : VerifyAction {

    /**
     * Every argument, including a null activity or card model, goes to the router unchanged, and
     * each identifier travels under the key shown next to it.
     */
    override fun verify(resultData: ThreeDSData, callback: ThreeDSVerifyListener) {

        // 安全Cvv 校验
        UrlRouter.build(buildUrl("cvv"))
            .o("args_card_info", cardModel)
            .p("args_out_trade_id", outTradeId)
            .p("args_order_id", orderId)
            .p("args_product_id", productId)
            .p("args_app_id", appId)
            .p("args_unique_id", uniqueId)
            .p("session_id", sessionId)
            .B(activity, CvvVerifyResultListener(callback, resultData, this))
    }

    /**
     * The empty type is never read by this handler's listener, which reports no risk-control
     * cancel.
     */
    override fun getType(): String {
        return ""
    }

    override fun onDestroy() {
        // Do Nothing
    }

    class CvvVerifyResultListener(
        private val callback: ThreeDSVerifyListener,
        private val resultData: ThreeDSData,
        private val handler: CvvVerifyHandler
    ) : k.a_2() {
        override fun onActivityResult(resultCode: Int, intent: Intent?) {
            // Any code other than RESULT_OK, RESULT_CANCELED included, becomes a CVV user cancel;
            // the title, detail and button text come from the handler's activity and stay null
            // when it is absent.
            if (resultCode != Activity.RESULT_OK) {
                val threedsError = ThreedsError(ThreedsError.CVV_USER_CANCEL.errCode)
                threedsError.errTitle = handler.activity
                    ?.getString(R.string.Wallet_App_V2_Payment_failed_cRyp)
                threedsError.errDetail = handler.activity
                    ?.getString(R.string.Fintech_Payment_supplement_zDdv_ZOTq)
                val btn = ThreedsError.ThreedsErrorBtn()
                btn.type = ""
                btn.content = handler.activity
                    ?.getString(R.string.Fintech_Payment_prompts__zOYD)
                threedsError.errBtn = btn
                callback.onMultiVerifyCvvCancel(threedsError)
            } else {
                // A missing intent or extra yields an empty string, so cybsUrl is never null after
                // a successful result.
                val loadingUrl = intent?.getStringExtra("") ?: ""
                resultData.cybsUrl = loadingUrl
                callback.onMultiVerifyContinue()
            }
        }
    }

}
