/*
 * Opens a wallet top-up page for the cashier; it is registered under the "top_up" alias. The route
 * depends on which check on CashierFacade's theme passes. For latour it is one fixed route. For
 * global or brazil it is the action's URL, or a fixed fallback, with order, product and tracking
 * query parameters added before routing. Both routes start the activity with the same request-code
 * extra, so result handling sees the same code either way.
 */
package com.didi.global.fintech.cashier.core.spi

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import cashier.handlers.ActivityActionHandler
import router.UrlRouter
import serviceannotation.ServiceAlias
import cashier.track.CashierTracker

@ServiceAlias(alias = "top_up")
class TopUpActionHandler : ActivityActionHandler {
    override fun onDestroy() {

    }

    override fun openTopUp(activity: FragmentActivity, action: CashierAction?, param: CashierParam?): Boolean {
        // A null action, actionData or url falls back to the fixed top-up deep link. The parsed
        // uri is only read to find existing parameters, while builder collects the additions.
        val uri  = Uri.parse(action?.actionData?.url ?: "GuaranaOneTravel://one/ddw_top_up")
        val builder = uri.buildUpon()
        CashierFacade.instance.theme.run {
            if (latour()) {
                // This branch ignores uri and builder, so neither the action's URL nor its top-up
                // extras have any effect here.
                UrlRouter.route("99pay://one/credit_card_top_up")
                    .putExtra("DRouter_start_activity_request_code", 8)
                    .start(activity)
            } else if (global() || brazil()) {
                // Only fill in the query parameters the top-up URL does not already carry
                if (uri.getQueryParameter("resource_id").isNullOrEmpty()) {
                    // A missing or blank resource_id in param falls back to "8"; for example, a
                    // param value of " " is blank, so "8" is appended.
                    builder.appendQueryParameter("resource_id", param?.getParam("resource_id")?.takeIf { it.isNotBlank() } ?: "8")
                }
                if (uri.getQueryParameter("sourceZone").isNullOrEmpty()) {
                    builder.appendQueryParameter("sourceZone", "TRAVEL")
                }
                if (uri.getQueryParameter("pub_source").isNullOrEmpty()) {
                    builder.appendQueryParameter("pub_source", "cashier_topup")
                }
                if (uri.getQueryParameter("source").isNullOrEmpty()) {
                    // topUpExtra values are turned into strings with toString(). A missing key
                    // still appends the parameter, with an empty value, instead of leaving it out.
                    builder.appendQueryParameter("source", action?.actionData?.topUpExtra?.get("pub_source")?.toString() ?: "")
                }
                if (uri.getQueryParameter("product_process").isNullOrEmpty()) {
                    builder.appendQueryParameter("product_process", action?.actionData?.topUpExtra?.get("product_process")?.toString() ?: "")
                }
                if (uri.getQueryParameter("resource_id_hf").isNullOrEmpty()) {
                    builder.appendQueryParameter("resource_id_hf", action?.actionData?.topUpExtra?.get("resource_id_hf")?.toString() ?: "")
                }
                if (uri.getQueryParameter("order_id_hf").isNullOrEmpty()) {
                    builder.appendQueryParameter("order_id_hf", action?.actionData?.topUpExtra?.get("order_id_hf")?.toString() ?: "")
                }
                if (uri.getQueryParameter("if_from_checkout").isNullOrEmpty()) {
                    builder.appendQueryParameter("if_from_checkout", "1")
                }
                if (uri.getQueryParameter("order_id").isNullOrEmpty()) {
                    // Order and trade ids come from CashierTracker, not from the action or param.
                    builder.appendQueryParameter("order_id", CashierTracker.getOrderId())
                }
                if (uri.getQueryParameter("out_trade_id").isNullOrEmpty()) {
                    builder.appendQueryParameter("out_trade_id", CashierTracker.getOutTradeId())
                }
                if (uri.getQueryParameter("productLine").isNullOrEmpty()) {
                    // productLine and product_id are both filled from the same productId, each
                    // only if the URL lacks it.
                    builder.appendQueryParameter("productLine", action?.actionData?.productId ?: "")
                }
                if (uri.getQueryParameter("product_id").isNullOrEmpty()) {
                    builder.appendQueryParameter("product_id", action?.actionData?.productId ?: "")
                }
                val redirectUri = builder.build()
                UrlRouter.route(redirectUri.toString())
                    .putExtra("DRouter_start_activity_request_code", 8)
                    .start(activity)
            }
        }
        // Returns true on every path, including when the theme passes none of the checks and
        // nothing is routed.
        return true
    }
}
