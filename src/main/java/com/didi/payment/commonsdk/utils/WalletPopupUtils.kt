/*
 * Forwards popup calls to the consult service loaded through UrlRouter, and does nothing when no
 * service is returned. getPopupConsult maps the page type to a scene id, passes it with the
 * country param through MarketingSceneFactory, and forwards fromId for the PIX home page.
 */
package com.didi.payment.commonsdk.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.didi.payment.base.clip.PageType
import com.didi.payment.base.service.IPopupConsultService
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.marketing.args.MarketingSceneFactory
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp
import router.UrlRouter

/**
 * 统一管理公共弹窗和弹窗配置相关功能
 */
class WalletPopupUtils {

    companion object {
        /**
         * Shared by all callers and set only by updateFromId, which must run first for the PIX
         * home page to carry it.
         */
        var fromId: String? = null

        // 获取咨询弹窗
        fun getPopupConsult(
            context: Context,
            lifecycle: Lifecycle,
            pageType: PageType,
            argument: MutableMap<String, Any> = mutableMapOf(),
            function: ((String) -> Unit)? = null
        ) {
            val service = UrlRouter.load(IPopupConsultService::class.java).get() as IPopupConsultService?
            argument["sceneId"] = MarketingSceneFactory.obtainSceneId(
                getSceneIdByPageType(pageType),
                PayBaseParamUtil.getStringParam(context, "country")
            ) ?: ""

            // pix首页透传fromId
            if (pageType == PageType.PAGE_PIX_HOME) {
                // Added only when set, so otherwise any fromId the caller already put in argument
                // is kept.
                fromId?.let {
                    argument["fromId"] = it
                }
            }

            service?.getPopupConsult(context, lifecycle, pageType, argument, function)
        }

        // 获取钱包首页sceneId
        fun getPageWalletHomeSceneId(): String {
            // The Brazil passenger check runs first, so it wins if both checks are true; any other
            // client gets an empty id.
            return if (WalletCommonParamsUtil.isPassengerBrazilClient()) {
                "wallet_home_scene"
            } else if (WalletCommonParamsUtil.is99PayClient()) {
                "latour_home_scene"
            } else {
               ""
            }
        }

        fun getSceneIdByPageType(pageType: PageType): String {
            // Unlisted page types get an empty string, which is still passed to obtainSceneId.
            return when (pageType) {
                PageType.PAGE_WALLET_HOME -> getPageWalletHomeSceneId()
                PageType.PAGE_PIX_HOME -> "wallet_pix_home_scene"
                PageType.PAGE_BOLETO_HOME -> "wallet_boleto_scene"
                PageType.PAGE_CDI_HOME -> "wallet_cdi_scene"
                PageType.PAGE_INSTALLMENT_HOME -> "wallet_installment_scene"
                else -> ""
            }
        }

        //是否SKU弹窗在显示
        fun isSkuDialogShowing(): Boolean {
            // A missing service reads as false.
            val service = UrlRouter.load(IPopupConsultService::class.java).get() as IPopupConsultService?
            return service?.isSkuDialogShowing() == true
        }



        fun showWalletHomeRedPacketDialog(
            context: Context,
            bizData: WalletPopUpWindowResp.Data
        ) {
            val service = UrlRouter.load(IPopupConsultService::class.java).get() as IPopupConsultService?
            service?.showWalletHomeRedPacketDialog(context, bizData)
        }

        /**
         * 更新fromId，兼容fromId与from_id两种参数名
         */
        fun updateFromId(map: Map<String, Any>) {
            // fromId wins over from_id; for example {from_id=7} stores "7", and a map with neither
            // key resets fromId to null.
            val fromId0 = if (map.containsKey("fromId")) {
                map["fromId"]
            } else {
                if (map.containsKey("from_id")) {
                    map["from_id"]
                } else {
                    null
                }
            }
            fromId = fromId0?.toString()
        }
    }
}
