/*
 * Handles a cashier action that needs a payment password. When the action is a password action
 * with data, it takes a ValmeRexCertifier from the service loader, adds trade and order ids to
 * the shared PayOmegaEvent extra params, and builds a business-info map. If a password is already
 * set, it starts verification. If none is set, it shows a bottom dialog whose confirm button
 * starts a setup flow by scene. Both paths end in reportSuccess or reportFailure, which notify the
 * owner when it is a ShareCallback and report the stored action to the tracker, so handle must run
 * before any callback arrives.
 */
package com.didi.global.fintech.cashier.core.spi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.base.ut.CashierErrCollectUt
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.pay.valmerex.ValmeRexCallback
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.valmerex.ValmeRexTokenCallback
import cashier.handlers.PasswordHandler
import app.payment.omega.PayOmegaEvent
import org.json.JSONObject
import serviceannotation.ServiceAlias
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import util.PairUtils
import cashier.view.ShareCallback

@ServiceAlias(alias = "cashier_password")
class PasswordActionHandler : PasswordHandler {

    /**
     * Set by handle and read by the report methods when a callback comes back; each handle call
     * replaces it, so reports always refer to the latest action.
     */
    private var action: CashierAction? = null

    /**
     * Carries the handler and owner so a verification result can be routed back to the owner.
     */
    class PasswordCallback(val handler: PasswordActionHandler, val owner: LifecycleOwner) : ValmeRexTokenCallback {
        override fun onFailure(status: String, errMsg: String?) {
            // retry statuses are not reported as failures
            if (status.contains("retry")) {
                return
            }
            handler.reportFailure(owner, status, errMsg)
        }

        override fun onSuccess(token: String) {
            handler.reportSuccess(owner, token)
        }
    }

    /**
     * Tells the owner first, then sends the error to the RPC error collector tagged as coming from
     * the password SDK, then marks the action as failed; a null errMsg reaches the owner as an
     * empty string but stays null in the collected map.
     */
    private fun reportFailure(owner: LifecycleOwner, errNo: String, errMsg: String?) {
        // ShareCallback takes a failure as (status, message) in its two-argument method and a
        // password token in its one-argument method (see FastPaySettingPresenter).
        (owner as? ShareCallback)?.onShareSuccess(errNo, errMsg ?: "")
        val p = mutableMapOf<String, String?>()
        p["errNo"] = errNo
        p["errMsg"] = errMsg
        p["formSdk"] = "password"
        CashierErrCollectUt.collectRpcError(null, null, p as Map<String, String>)

        // Nothing is tracked when no action, or no action name, was stored.
        this.action?.action?.let { CashierTracker2.reportActionFail(it) }
    }

    private fun reportSuccess(owner: LifecycleOwner, token: String) {
        (owner as? ShareCallback)?.onShareFail(token)
        this.action?.action?.let { CashierTracker2.reportActionSuccess(it) }
    }

    /**
     * Returns false when the action is missing, is not a password action, has no data or no
     * certifier is registered, or when the setup dialog finds no context; otherwise true, even
     * when isSet is neither 0 nor 1 and nothing is started.
     */
    override fun handle(lifecycleOwner: LifecycleOwner, action: CashierAction?, param: CashierParam?): Boolean {
        // Stored before the null check, so a null action also clears an earlier one.
        this.action = action
        action ?: return false
        if (!action.password() || action.actionData == null) return false

        val actionData = action.actionData
        // Only the first registered certifier is used.
        val iterator = ServiceLoader.create(ValmeRexCertifier::class.java).iterator()
        if (!iterator.hasNext()) return false
        val certifier = iterator.next()

        val args = mutableMapOf<String, Any>()

        CashierTracker.getOutTradeId()?.let {
            args["out_trade_id"] = it
        }

        CashierTracker.getOrderId()?.let {
            args["order_id"] = it
        }
        // The extra params map is global and created on first use; this code only adds to it, so
        // the ids remain for later events.
        if (PayOmegaEvent.extraParams == null) {
            PayOmegaEvent.extraParams = LinkedHashMap()
        }
        val extraParam = PayOmegaEvent.extraParams
        // Add ex params
        (extraParam as? MutableMap<String, Any?>)?.putAll(args)

        actionData ?: return true
        // Values missing from param fall back to empty strings, while omegaInfo and channelId may
        // stay null.
        val bizInfo = mutableMapOf(PairUtils.of("cashier_msg", actionData.omegaInfo),
                PairUtils.of("call_source", "new_cashier"),
                PairUtils.of("pub_uid", CashierFacade.getInstance().initConfig.getUid()),
                PairUtils.of("order_id_hf", param?.paramMap?.get("order_id_hf") ?: ""),
                PairUtils.of("resource_id_hf", param?.paramMap?.get("resource_id_hf") ?: ""),
                PairUtils.of("product_process", param?.paramMap?.get("product_process") ?: ""),
                PairUtils.of("channel_id", PasswordHandler.STATE_HOLDER.channelId)
        )
        try {
            val omegaInfo = actionData.omegaInfo
            if (omegaInfo != null) {
                // product_id is read from omegaInfo as JSON; bad JSON is caught and only logged,
                // so verification still starts without it.
                val productId = JSONObject(omegaInfo).opt("product_id")
                if (productId != null) {
                    bizInfo["product_id"] = productId.toString()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // password already set: verify it
        if (actionData?.isSet != null && actionData?.isSet == 1) {
            val passBrandName = actionData.passBrandName
            val bizName: String?
            val bizType: String
            // Label order: a pass brand "X" gives ("X", "brand"); else a fee text "10.00" gives
            // ("10.00", "amount"); else the brand name gives "brand"; with none, a null name and
            // "amount".
            if (!passBrandName.isNullOrBlank()) {
                bizName = passBrandName
                bizType = "brand"
            } else {
                val payFeeText = param?.displayParams?.get("need_pay_fee_text_display") as String?
                val brandName = actionData.brandName
                if (!payFeeText.isNullOrBlank()) {
                    bizName = payFeeText
                    bizType = "amount"
                } else if (!brandName.isNullOrBlank()) {
                    bizName = brandName
                    bizType = "brand"
                } else {
                    bizName = null
                    bizType = "amount"
                }
            }
            // A missing scene or session id is passed as an empty string.
            ValmeRexConfig.startVerify(
                    actionData.scene ?: "", actionData.paySessionId
                    ?: "", bizName,
                    bizType,
                    bizInfo, PasswordCallback(this, lifecycleOwner), certifier)
        } else if (actionData?.isSet != null && actionData?.isSet == 0) {
            // no password yet: offer to set one up
            val pMap = bizInfo.toMutableMap()
            CashierTracker.trackEvent("ibt_password_paying_bottom_popoup_sw", pMap)
            // Only a FragmentActivity or a Fragment yields a context; any other owner, or a
            // fragment with no context, makes handle return false without a dialog.
            val context = (if (lifecycleOwner is FragmentActivity) {
                lifecycleOwner
            } else if (lifecycleOwner is Fragment) {
                lifecycleOwner.context
            } else {
                null
            }) ?: return false

            GlobalCashierDialogFactory.createDialog(context, GlobalCashierDialogFactory.TYPE.BOTTOM,
                    DialogInfo.paymentSettingsDialog().apply {
                        // Whether the dialog can be dismissed follows the theme's latour() result.
                        cancelable = CashierFacade.getInstance().getTheme().latour()
                    },
                    ConfirmClickListener(bizInfo, certifier, this, lifecycleOwner),
                    CancelClickListener(bizInfo))
        }

        return true
    }

    override fun onDestroy() {
        // Clears the shared channel id so it is not put into a later bizInfo.
        PasswordHandler.STATE_HOLDER.channelId = null
    }

    /**
     * Tracks a "yes" click, then starts setup by scene with the original bizInfo (without
     * pub_button), sending the result to the same report methods as verification.
     */
    class ConfirmClickListener(private val pMap: Map<String, Any?>,
                               private val certifier: ValmeRexCertifier,
                               private val handler: PasswordActionHandler,
                               private val owner: LifecycleOwner) : ActionListener {
        override fun onAction() {
            val iMap = pMap.toMutableMap()
            iMap["pub_button"] = "yes"
            CashierTracker.trackEvent("ibt_password_paying_bottom_popoup_yes_ck", iMap)
            ValmeRexConfig.verifyByScene("CHECK_OUT_SETTING", pMap, certifier, SecureCallback(handler, owner))
        }

        /**
         * Unlike PasswordCallback, every failure status is reported, including retry ones.
         */
        class SecureCallback(val handler: PasswordActionHandler, val owner: LifecycleOwner) : ValmeRexTokenCallback {
            override fun onFailure(status: String, desc: String?) {
                handler.reportFailure(owner, status, desc)
            }

            override fun onSuccess(token: String) {
                handler.reportSuccess(owner, token)
            }
        }
    }

    /**
     * Only tracks the "no" click; neither the owner nor the action tracker is notified.
     */
    class CancelClickListener(private val pMap: Map<String, Any?>) : ActionListener {
        override fun onAction() {
            val iMap = pMap.toMutableMap()
            iMap["pub_button"] = "no"
            CashierTracker.trackEvent("ibt_password_paying_bottom_popoup_yes_ck", iMap)
        }
    }

}
