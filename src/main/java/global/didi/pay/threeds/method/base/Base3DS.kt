/*
 * Shared base for 3DS methods, built on one config and a host Activity. Construction copies uid,
 * order id and scene into a lookup map that getOmega reads. It also sends the same fields to
 * ThreeDSUT and writes scene-specific localized titles, details and buttons into the ThreedsError
 * entries. The update methods change the config and then resend the public tracking fields, so
 * ThreeDSUT gets the new ids.
 */
package global.didi.pay.threeds.method.base

import android.app.Activity

import global.didi.pay.threeds.R
import global.didi.pay.threeds.config.Base3DSConfig
import global.didi.pay.threeds.config.ThreeDSScene
import global.didi.pay.threeds.network.model.ThreedsError
import global.didi.pay.threeds.ut.ThreeDSUT

open class Base3DS<T>(protected val config: T, val context: Activity) where T : Base3DSConfig {
    /**
     * Filled only at construction: updateOrderIdImpl does not touch it, so getOmega keeps
     * returning the original order id.
     */
    private val omegaAttr = mutableMapOf<String, String>()

    init {
        omegaAttr["uid"] = config.uid ?: ""
        omegaAttr["order_id"] = config.orderId ?: ""

        omegaAttr["scene"] = config.scene?.value ?: ""

        updatePubParam4UT()

        var title: String? = null
        var detail: String? = null
        var btn: ThreedsError.ThreedsErrorBtn? = null
        // With a null scene all three stay null, so the errors below get a null title and button.
        when (config.scene) {
            ThreeDSScene.Card -> {
                title = context.getString(R.string.Fintech_Payment_prompts__ieiP)
                detail = context.getString(R.string.Fintech_Payment_prompts__EysB)
                btn = ThreedsError.ThreedsErrorBtn()
                    .also {
                        it.type = "Retry"
                        it.content = context.getString(R.string.Fintech_Payment_prompts__zOYD)
                    }
            }

            ThreeDSScene.Trade -> {
                title = context.getString(R.string.Wallet_App_V2_Payment_failed_cRyp)
                detail = context.getString(R.string.Fintech_Payment_errorcode_aaMU_tSTG)
                btn = ThreedsError.ThreedsErrorBtn()
                    .also {
                        it.type = "Ok"
                        it.content = context.getString(R.string.Fintech_Payment_prompts__zOYD)
                    }
            }

            else -> {}
        }
        // Assigning onto these ThreedsError entries replaces whatever title, detail and button
        // they held before.
        with(ThreedsError.INIT_ERROR) {
            errTitle = title
            errDetail = detail
            errBtn = btn
        }
        with(ThreedsError.SDK_ERROR) {
            errTitle = title
            errDetail = detail
            errBtn = btn
        }
        with(ThreedsError.UNKNOWN_ERROR) {
            errTitle = title
            errDetail = detail
            errBtn = btn
        }
        with(ThreedsError.THREE_DS_USER_CANCEL) {
            errTitle = title
            // Trade gets its own cancel text; any other scene, including null, takes the else
            // text.
            if (config.scene == ThreeDSScene.Trade) {
                errDetail =
                    context.getString(R.string.Fintech_Payment_supplement_iRRc_Syuv)
            } else {
                errDetail =
                    context.getString(R.string.Fintech_Payment_supplement_UaZy_rqdo)
            }
            errBtn = btn
        }
        with(ThreedsError.CVV_USER_CANCEL) {
            errTitle = title
            if (config.scene == ThreeDSScene.Trade) {
                errDetail =
                    context.getString(R.string.Fintech_Payment_supplement_zDdv_ZOTq)
            } else {
                errDetail =
                    context.getString(R.string.Fintech_Payment_supplement_ZVSM_TzWa)
            }
            errBtn = btn
        }
    }

    private fun updatePubParam4UT() {
        // Null uid and scene become empty strings, while order, trade and session ids pass through
        // unchanged.
        ThreeDSUT.update(config.uid ?: "", config.scene?.value ?: "", config.orderId, config.outTradeId, config.sessionId)
    }

    /**
     * Keys that were never stored give an empty string, for example getOmega("foo") returns "".
     */
    fun getOmega(key: String): String {
        return omegaAttr[key] ?: ""
    }

    fun set3dsVersion(version: String?) {
        config.tdsVersion = version
    }

    fun updateOrderIdImpl(orderId: String?, outTradeId: String?) {
        // Null ids are stored as empty strings before the tracking fields are resent.
        config.orderId = orderId ?: ""
        config.outTradeId = outTradeId ?: ""

        updatePubParam4UT()
    }

    fun updateSessionId(sessionId: String) {
        config.sessionId = sessionId
        updatePubParam4UT()
    }
}
