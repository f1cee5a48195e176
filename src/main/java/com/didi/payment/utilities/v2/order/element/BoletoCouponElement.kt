/*
 * Opens the coupon page for a boleto bill and converts cashback data into coupon data.
 * clickCouponView first registers a one-shot global CsBillDetailCallback. It then routes to
 * mCouponLink with bill query parameters, and the opened page sends the chosen coupon back as JSON
 * through that callback. mapToCouponData copies a CsCashbackResp bean into a
 * CsCouponResp.CsCouponData.
 */
package com.didi.payment.utilities.v2.order.element

import android.app.Activity
import android.text.TextUtils
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.view.webview.callback.CsBillDetailCallback
import com.didi.payment.base.view.webview.fusion.model.UrlUtil
import com.didi.payment.base.view.webview.fusion.model.WalletCommonModuleCallback
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.utilities.resp.CsCashbackResp
import com.didi.payment.utilities.resp.CsCouponResp
import java.util.HashMap
import router.UrlRouter

class BoletoCouponElement : BoletoElement {

    var mCouponLink: String? = ""

    fun clickCouponView(
        activity: Activity,
        amount: String?,
        miniCouponId: String?,
        callback: ((couponData: CsCouponResp?) -> Unit)
    ) {
        // Nothing happens when mCouponLink is null.
        mCouponLink?.let {
            // Any earlier registration is replaced, so this call's callback is the one used.
            WalletCommonModuleCallback.csBillDetailCallback = null
            if (WalletCommonModuleCallback.csBillDetailCallback == null) {
                WalletCommonModuleCallback.csBillDetailCallback = object : CsBillDetailCallback {
                    override fun showCoupon(data: String) {
                        // Empty or unparseable JSON reaches the callback as null.
                        val info = if (TextUtils.isEmpty(data)) {
                            null
                        } else {
                            try {
                                GsonKtx.gson.fromJson(data, CsCouponResp::class.java)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        callback.invoke(info)
                        // Clearing the registration after the first delivery makes it one-shot and
                        // lets the next click register again.
                        WalletCommonModuleCallback.csBillDetailCallback = null
                    }
                }
            }

            val queryMap: MutableMap<String, String> = HashMap()
            // A missing id or amount is sent as an empty string, while sku and productLine are
            // always fixed values.
            queryMap.put("miniCouponId", miniCouponId ?: "")
            queryMap.put("amount", amount ?: "")
            queryMap["sku"] = "bill"
            queryMap["productLine"] = "606"
            val link: String = UrlUtil.buildParamsUrl(it, queryMap)
            UrlRouter.host(link).start(activity, RouterKtx.WalletRouterCallBack())
        }
    }

    fun mapToCouponData(bean: CsCashbackResp.DataBean?): CsCouponResp.CsCouponData {
        // A null bean still yields a coupon with hasCoupons true and zero amounts.
        // formattedOriginalAmount is set only when non-empty, and the currency symbol comes from
        // the after-coupon amount.
        val coupon = CsCouponResp.CsCouponData()
        coupon.couponId = bean?.couponData?.couponId
        bean?.couponData?.couponAmountFormatted?.let {
            coupon.formattedCouponAmount = it.value
        }
        val orderAmount = bean?.totalAmountFormatted?.value
        if (!TextUtils.isEmpty(orderAmount)) {
            coupon.formattedOriginalAmount = orderAmount
        }
        bean?.couponData?.afterCouponAmountFormatted?.let {
            coupon.formattedAfterCouponAmount = it.value
            coupon.currencySymbol = it.symbol
        }
        coupon.couponAmount = bean?.couponData?.couponAmount ?: 0
        coupon.originalAmount = bean?.totalAmountFen ?: 0
        coupon.afterCouponAmount = bean?.payAmountFen ?: 0
        coupon.hasCoupons = true
        coupon.batchNo = bean?.couponData?.batchNo
        coupon.utcOffset = bean?.couponData?.utcOffset ?: 0
        coupon.couponLinkUrl = bean?.couponLinkUrl
        return coupon
    }
}
