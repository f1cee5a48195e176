/*
 * Reports payment error codes as a "tech_payment_error_code_collection" tracking event, from
 * either an RPC call or an OkHttp request. Each public entry point drops calls whose extra map has
 * no non-zero "errNo", then hands the report to ThreadHookUtils with one shared executor. That
 * executor has a single thread, so reports run off the caller's thread, one at a time, in the
 * order they were submitted. The worker builds a field map from the extra map, the request URL
 * path, the response status and trace header, and order identifiers read from CashierTracker. It
 * also adds a business line, chosen from the product id first and the cashier type second.
 */
package com.didi.global.fintech.cashier.base.ut

import android.net.Uri
import cashier.track.CashierTracker
import com.didichuxing.foundation.rpc.RpcCallToken
import com.didichuxing.foundation.rpc.RpcResponse
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 收银台页面错误码埋点上报
 */
object CashierErrCollectUt {
    /**
     * Created lazily on the first reported error, and shared by the RPC and HTTP paths, so both
     * kinds of report wait in one queue.
     */
    private val executor by lazy { createExecutor() }

    /**
     * RPC layer
     */
    fun collectRpcError(call: RpcCallToken?, response: RpcResponse<*>? = null, extraMap: Map<String, String>? = null) {
        val errNo = extraMap?.get("errNo")
        // Only a present, non-empty errNo other than "0" is reported; for example "0" returns
        // here, while "1001" goes on to be queued.
        if (errNo.isNullOrEmpty() || errNo == "0") {
            return
        }

        // The report is built later on the executor thread, so URL parsing and tracking never
        // block the caller.
        ThreadHookUtils.submitHooked(
            "com.didi.global.fintech.cashier.base.ut.CashierErrCollectUt:60",
            "ThreadPool",
            executor
        ) {
            reportRpcError(call, response, extraMap)
        }
    }

    private fun reportRpcError(
        call: RpcCallToken?,
        response: RpcResponse<*>?,
        extraMap: Map<String, String>?,
    ) {
        val builder = mutableMapOf<String, Any?>()

        // If parsing fails, uri is null and from_api falls back to the "formSdk" entry.
        val uri = try {
            Uri.parse(call?.url)
        } catch (ex: Exception) {
            null
        }
        // Takes the first header whose name matches exactly, so the comparison is case-sensitive.
        val traceId = response?.headers?.firstOrNull { it.key == "didi-header-rid" }?.value

        // business_line
        val businessLine = this.resolveBusinessLine(CashierTracker)
        builder["business_line"] = businessLine.getName()
        // error_code
        builder["error_code"] = extraMap?.get("errNo") ?: ""
        // error_msg
        builder["error_msg"] = extraMap?.get("errMsg") ?: ""
        // from_api
        builder["from_api"] = uri?.path ?: extraMap?.get("formSdk") ?: ""
        // http return
        builder["return_code"] = response?.status ?: ""
        // trace_id
        builder["trace_id"] = (traceId ?: "")
        //out_trade_id
        builder["out_trade_id"] = CashierTracker.getOutTradeId() ?: ""
        //order_id
        builder["order_id"] = CashierTracker.getOrderId() ?: ""
        //product_id
        builder["product_id"] = CashierTracker.getProductId() ?: ""
        CashierTracker.trackEvent("tech_payment_error_code_collection", builder)
    }


    /**
     * HTTP layer
     */
    fun collectHttpError(
        request: Request?,
        response: Response?,
        extraMap: Map<String, String>?,
    ) {
        val errNo = extraMap?.get("errNo")
        // Unlike the RPC path, a null extraMap is rejected explicitly here, because
        // reportHttpError takes a non-null map.
        if (extraMap == null || errNo.isNullOrEmpty() || errNo == "0") {
            return
        }

        ThreadHookUtils.submitHooked(
            "com.didi.global.fintech.cashier.base.ut.CashierErrCollectUt:100",
            "ThreadPool",
            executor
        ) {
            reportHttpError(request, response, extraMap)
        }
    }

    private fun reportHttpError(
        request: Request?,
        response: Response?,
        extraMap: Map<String, String>,
    ) {
        val builder = mutableMapOf<String, Any?>()

        val uri = try {
            Uri.parse(request?.url()?.toString())
        } catch (ex: Exception) {
            null
        }
        // OkHttp's Headers.get ignores case in the name and returns the last value, unlike the
        // exact-match first value used on the RPC path.
        val traceId = response?.headers()?.get("didi-header-rid")

        // business_line
        val businessLine = this.resolveBusinessLine(CashierTracker)
        builder["business_line"] = businessLine.getName()
        // error_code
        builder["error_code"] = extraMap?.get("errNo") ?: ""
        // error_msg
        builder["error_msg"] = extraMap?.get("errMsg") ?: ""
        // from_api
        builder["from_api"] = uri?.path ?: extraMap?.get("formSdk") ?: ""
        // http return
        builder["return_code"] = response?.code() ?: ""
        // trace_id
        builder["trace_id"] = traceId ?: ""
        //out_trade_id
        builder["out_trade_id"] = CashierTracker.getOutTradeId() ?: ""
        //order_id
        builder["order_id"] = CashierTracker.getOrderId() ?: ""
        //product_id
        builder["product_id"] = CashierTracker.getProductId() ?: ""
        CashierTracker.trackEvent("tech_payment_error_code_collection", builder)
    }

    private fun createExecutor(): ExecutorService {
        // The single thread is what keeps reports serialized and in submission order.
        return Executors.newSingleThreadExecutor()
    }

    /**
     * Support businessLine
     */
    enum class BusinessLine {
        Wallet, Rides, Food, CashLoan;

        /**
         * Gives the lowercase value that is reported; for example, CashLoan gives "cash_loan".
         */
        fun getName(): String {
            return when (this) {
                Rides -> "rides"
                Food -> "food"
                Wallet -> "wallet"
                CashLoan -> "cash_loan"
            }
        }

        fun support(): Boolean = true
    }

    private fun resolveBusinessLine(cashierTracker: CashierTracker): BusinessLine {
        // The product id check wins over the cashier type. Product "6000230" with type
        // "type_pre_auth" gives CashLoan, not Rides. A null or unknown type gives Wallet.
        return when (cashierTracker.getProductId()) {
            "6000259", "6000230" -> {
                BusinessLine.CashLoan
            }
            else -> {
                when (cashierTracker.getCashierType()) {
                    "type_pre_auth" -> BusinessLine.Rides
                    "type_soda" -> BusinessLine.Food
                    "type_default" -> BusinessLine.Wallet
                    "type_schedule_pay" -> BusinessLine.Wallet
                    "type_refund_to_balance" -> BusinessLine.Rides
                    "type_fast_pay" -> BusinessLine.Wallet
                    else -> BusinessLine.Wallet
                }
            }
        }
    }
}
