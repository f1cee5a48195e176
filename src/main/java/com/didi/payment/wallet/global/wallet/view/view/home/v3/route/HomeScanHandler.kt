/*
 * Routes wallet scan deep links to the QR scanner. handle copies request values into the companion
 * fields and then does one of two things: it forwards the auto-scan path to a hybrid route, or it
 * builds a manual-input entry and a receive entry and starts GlobalScan with them. The companion
 * fields are shared state that every tracking call reads through getScanPubAttr, so events report
 * whatever the latest handle call stored.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.commonsdk.R
import com.didi.payment.commonsdk.utils.OmegaComParams
import com.didi.payment.wallet.global.model.resp.ScanConfig
import com.didi.payment.wallet.global.model.resp.WalletConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeController
import com.didiglobal.scan.GlobalScan
import com.didiglobal.scan.data.ManualInputInfoItem
import com.didiglobal.scan.delegate.ScanSchemeDispatcherDelegate
import router.UrlRouter

/**
 * Matches any scheme with host one or wallet on either of the two paths, and
 * WalletRouterInterceptor is attached to each match.
 */
@Router(scheme = ".*", host = "one|wallet", path = "(/ddw_scan_auto)|(/home_qr_scan)", interceptor = [WalletRouterInterceptor::class])
class HomeScanHandler : c_2 {

    companion object {
        var versionStatus = 0
        var entryStamp = System.currentTimeMillis()
        var entry = "ScanORCode"
        var scanSource: String? = null
        var walletHomeVersion = "0"
        var resourceId: String? = null
        /**
         * Builds a fresh map on every call, so callers can add their own keys without touching
         * other events. resource_id is added only when resourceId is non-null.
         */
        private fun getScanPubAttr(): MutableMap<String, Any?> {
            val attrMap: MutableMap<String, Any?> = mutableMapOf()
            attrMap["city_id"] = WalletCommonParamsUtil.getCommonParam("city_id")
            attrMap["pub_page"] = "wallet_home_scan"
            attrMap["country_code"] = WalletCommonParamsUtil.getCountry()
            attrMap["entry_timestamp"] = entryStamp
            attrMap["version_status"] = versionStatus
            attrMap["pub_from_page"] = ""
            attrMap["scan_source"] = scanSource
            attrMap["wallet_home_version"] = walletHomeVersion
            attrMap["code_type"] = "pixcode"
            resourceId?.let { attrMap["resource_id"] = it }
            return attrMap
        }


        /**
         * 埋点，扫一扫页面点击
         * @param buttonName 点击的按钮
         * @param isCamera 照片来源是否为相机
         */
        fun trackScanPageClick(buttonName: Int, isCamera: Boolean) {
            val param = getScanPubAttr()
            param["button_name"] = buttonName
            param["photo_source"] = if (isCamera) "camera" else "photo"
            FinOmegaSDK.trackEvent("fin_scanpage_ck", param)
        }

        /**
         * 扫描成功埋点
         */
        fun trackScanSuccess() {
            FinOmegaSDK.trackEvent("ibt_didipay_pix_scan_success_sw", getScanPubAttr())

        }
    }

    override fun handle(request: i, result: j) {
        // These are stored in the companion fields before any branch, because both the redirect
        // below and later tracking events read them. Missing values default to "0", except
        // resourceId, which stays null.
        walletHomeVersion = request.j("wallet_home_version") ?: "0"
        scanSource = request.j("scanSource") ?: "0"
        resourceId = request.j("resourceId")
        val scanConfig: ScanConfig?
        if (WalletCommonParamsUtil.isPassengerBrazilClient()) {
            scanConfig = WalletConfig.getScanConfig()
        } else {
            // Only non-Brazil requests whose path contains ddw_scan_auto reach this redirect. It
            // opens the auto-scan route and returns, so versionStatus and entryStamp stay
            // unchanged and no show event is sent.
            request.y().path?.takeIf { it.contains("ddw_scan_auto") }?.let {
                val hybridStr =
                    "99OneTravel://one/pix_scan_auto?version_status=1&scan_source=$scanSource&source_page=scan_qrcode&intertion_source=4"
                val resourceStr = if (resourceId != null) {
                    "$hybridStr&resource_id=$resourceId"
                } else {
                    hybridStr
                }
                UrlRouter.open(resourceStr)
                    .p("wallet_home_version", walletHomeVersion)
                    .A(request.v())
                return
            }
            scanConfig = null
        }
        var pixManualStr: String? = null
        var pixReceiveUrl: String? = null
        val list = ArrayList<ManualInputInfoItem>()
        scanConfig?.let {
            it.pixManualUrl?.let {
                // The separator depends on the existing URL: one that already has a query, such as
                // one ending in pay?a=1, gets the parameters joined with &, and one without ? gets
                // them opened with ?.
                pixManualStr = if (it.contains("?")) {
                    "$it&intertion_source=4&source_page=manual_input_qrcode&entry=$entry"
                } else {
                    "$it?intertion_source=4&source_page=manual_input_qrcode&entry=$entry"
                }
                resourceId?.let {
                    if (!(pixManualStr!!.contains("one/full_kyc_channel"))) {
                        pixManualStr = "$pixManualStr&resource_id=$it"
                    }
                }
            }
            pixReceiveUrl = it.pixReceiveUrl
            versionStatus = 2
        } ?: also {
            versionStatus = 3
            pixManualStr = if (request.e("kycStatus") == 6) {
                "taxis99OneTravel://one/ddw_sku_freeze_alert?url=${Uri.decode("GuaranaOneTravel://one/pix_scan_manual")}&skuId=1"
            } else {
                OmegaComParams.setKYC_RESOURCE_ID("188")
                "99pay://one/pix_register?source=2"
            }
        }
        addItem(
            request.v(),
            list,
            pixManualStr,
            R.drawable.pix_scan_enter,
            ScanSchemeDispatcherDelegate.ActionType.PIX
        )
        addItem(
            request.v(),
            list,
            pixReceiveUrl,
            R.drawable.pix_scan_receive,
            ScanSchemeDispatcherDelegate.ActionType.PIXRECEIVE
        )
        // entryStamp is reset after the scanner starts, so this show event and any later click or
        // success events share one timestamp until the next handle call.
        GlobalScan.startScan(GlobalScan.ScanFrom.WALLET, request.v(), 0, list)
        entryStamp = System.currentTimeMillis()
        FinOmegaSDK.trackEvent("fin_scanpage_sw", getScanPubAttr())
    }

    /**
     * Always appends exactly one item, and a null title becomes "". Of the two callbacks passed to
     * executeForTerminalId, the first enables the item only for a non-empty title and sets its
     * icon; the second disables it and leaves the icon unset.
     */
    private fun addItem(
        context: Context,
        list: MutableList<ManualInputInfoItem>,
        title: String?,
        @DrawableRes icon: Int,
        actionType: ScanSchemeDispatcherDelegate.ActionType
    ) {
        ManualInputInfoItem().also {
            it.actionType = actionType.type
            WalletHomeController.executeForTerminalId(context, {
                it.isVisible = !TextUtils.isEmpty(title)
                it.iconRes = icon
            }, {
                it.isVisible = false
            })
            it.content = title ?: ""
            list.add(it)
        }
    }
}
