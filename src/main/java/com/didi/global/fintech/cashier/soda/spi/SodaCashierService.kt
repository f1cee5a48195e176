/*
 * Opens the Soda cashier as the "cashier" PayLauncher service. launchPay asks buildIntent for an
 * Intent to one of two payment activities, then starts it through UrlRouter with a request code.
 * When the activity returns, ResultCallback2 wraps the returned Intent in a CashierState and
 * passes it to the caller's callback.
 */
package com.didi.global.fintech.cashier.soda.spi

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.didi.global.fintech.cashier.soda.SodaPaymentsActivity
import com.didi.global.fintech.cashier.soda.v2.SodaPayMethodActivity
import com.didi.global.fintech.cashier.user.facade.CashierResultCallback
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.google.gson.JsonObject
import json.JsonCodec
import app.cashier.navigation.PayLauncher
import state.CashierState
import router.UrlRouter
import serviceannotation.ServiceAlias
import app.cashier3.RandomStringGenerator

@ServiceAlias(alias = "cashier")
internal class SodaCashierService : PayLauncher {

    private fun buildIntent(context: Context, param: CashierParam): Intent {
        // switch_new_ui 为 1 时进入新版支付方式页
        var shouldSwitchNewUI = false
        // The flag stays false, and the older SodaPaymentsActivity opens, when the extra JSON
        // parses to null, has no "switch_new_ui" key or holds any integer other than 1.
        val extraJson = JsonCodec.fromJson(param.extraJson(), JsonObject::class.java)
        if (extraJson != null) {
            if (extraJson.has("switch_new_ui")) {
                if (extraJson.getAsJsonPrimitive("switch_new_ui").asInt == 1) {
                    shouldSwitchNewUI = true
                }
            }
        }

        val intent = if (shouldSwitchNewUI) {
            Intent(context, SodaPayMethodActivity::class.java)
        } else {
            Intent(context, SodaPaymentsActivity::class.java)
        }

        intent.putExtra("args_param", param)
        // Each launch gets a fresh random id, so two opens with the same CashierParam still carry
        // different "args_unique_id" values.
        intent.putExtra("args_unique_id", RandomStringGenerator.generateRandomString())

        return intent
    }

    override fun launchPay(activity: Activity, param: CashierParam, callback: CashierResultCallback?) {
        // The route URL is empty because the prebuilt Intent goes in through the router's
        // start-via-intent extra; request code 400 makes the router start it for a result.
        UrlRouter.route("")
            .putExtra("DRouter_start_activity_via_intent", buildIntent(activity, param))
            .putExtra("DRouter_start_activity_request_code", 400)
            .start(activity, ResultCallback2(callback))
    }

    private class ResultCallback2(private val callback: CashierResultCallback?) : RouterCallback.ActivityCallback() {

        /**
         * The requestCode is not checked, and data may be null; it is stored as given under
         * "result_intent". With a null callback the result is dropped.
         */
        override fun onActivityResult(requestCode: Int, data: Intent?) {
            val state = CashierState()
            state.putExtra("result_intent", data)
            callback?.onCashierResult(state)
        }
    }
}
