/*
 * Builds and shows the wallet home page's server-driven popups from a NewPopUpDataInfo payload.
 * showCommonDialog is the entry point: it branches on the payload style, hands unified,
 * red-envelope and clipboard styles to other services, and builds centre, marketing-image and
 * drawer dialogs itself through the private handle builders. For a dialog it builds, it records
 * type-specific exposure events, reports the popup through componentUpload and shows it. Every
 * button handler sends the shared reach-component click event, tagged with a button_name on the
 * map from getNewPopUpOmgMap, and most then dismiss. The PIX key paste path shows a loading
 * indicator and calls doubleCheckPixKey, which can call itself again after a risk verification
 * succeeds.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.payment.app.AppButton
import com.didi.payment.base.clip.BrClipboardDialogController
import com.didi.payment.base.clip.PageType
import com.didi.payment.base.clip.WalletSkuPopupManager
import com.didi.payment.base.clip.setPopHasShown
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.event.KycFinishEvent
import com.didi.payment.base.penalty.PenaltyPopupTrack
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.service.pix.IBrClipDialogService
import com.didi.payment.base.service.pix.IBrWalletUnifiedStyleDialogHandler
import com.didi.payment.base.service.pix.IPullVerifySdkService
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.ServiceLoaderUtil
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.view.activity.FinTechResourcesDialogHandler
import com.didi.payment.base.widget.click
import com.didi.payment.base.widget.wrapClickListener
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.net.PixKeyVerifyResp
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.utils.NWHttpUtil
import com.didi.payment.commonsdk.utils.WalletPopupUtils
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.WalletPageModel
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp.Data
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp.NewPopUpDataInfo
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet.global.wallet.view.view.home.v4.util.getDefaultHighlightColor
import com.didi.payment.wallet.global.wallet.view.view.home.v4.util.getRatioWidth
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletOperationV2Content
import com.didi.payment.wallet_ui.dialog.WalletSystemContent
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.pay.valmerex.BiometricVerifier
import com.didiglobal.pay.valmerex.ValmeRexCallback
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import calsato.SpannableMarkup
import org.greenrobot.eventbus.EventBus
import router.UrlRouter
import java.io.IOException
import java.io.Serializable
import java.util.HashMap

object HomeDialogShowManagerV2 {
    /**
     * Acts only when a loading proxy is registered. The PIX key paste confirm calls it just before
     * doubleCheckPixKey, and that method clears the indicator when a final response arrives.
     */
    private fun showProgressDialog() {
        if (LoadingProxyHolder.getProxy() != null) {
            LoadingProxyHolder.getProxy().showLoading()
        }
    }

    /**
     * Counterpart of showProgressDialog and a no-op when no proxy is registered. It is internal so
     * callers outside this object can also clear the loading that the PIX key lookup started.
     */
    internal fun dismissProgressDialog() {
        if (LoadingProxyHolder.getProxy() != null) {
            LoadingProxyHolder.getProxy().dismissLoading()
        }
    }

    /**
     * Loads a BiometricVerifier through the service loader and starts ValmeRexConfig verification
     * for the home page scene. When no verifier can be loaded, nothing happens. Both callback
     * outcomes have empty bodies here, so the popup's confirm flow ends once verification has
     * started.
     */
    private fun doPasswordPopup(context: Context) {
        val verifier = ServiceLoaderUtil.getInstance().load(BiometricVerifier::class.java)
        // The extra map carries the user's uid from WalletCommonParamsUtil and a product_id fixed
        // to "0".
        val extra = mapOf(
            "pub_uid" to WalletCommonParamsUtil.getUID(context),
            "product_id" to "0"
        )

        if (verifier != null) {
            ValmeRexConfig.verify(
                "HOME_PAGE", extra, verifier,
                object : ValmeRexCallback {
                    override fun onSuccess(token: String) {}

                    override fun onFailure(errorCode: String, errorMessage: String) {}
                })
        }
    }

    /**
     * Builds a centred system dialog with an optional icon, title and subtitle and two stacked
     * buttons whose click behaviour depends on info.type. It returns null only for a
     * PIX_CODE_PASTE popup whose cached SKU freeze ids contain 1, and showCommonDialog then shows
     * nothing. The dialog is returned without being shown.
     */
    private fun handleCenterDialog(context: Context, info: NewPopUpDataInfo): WalletDialog? {
        val isPixCodePaste = info.type == "PIX_CODE_PASTE"

        if (isPixCodePaste) {
            // 对应 SKU 已被冻结时不弹窗
            val skuFreezeIds = WalletAccountStatus.skuFreezeIdsCache
            // A null freeze cache is treated as nothing frozen, so the dialog is still built.
            if (skuFreezeIds != null && skuFreezeIds.contains(1)) {
                return null
            }
        }


        val dialog = WalletDialog.createSystem(context, false, false)
        val content = WalletSystemContent(context)
        GlideUtils.with2load2into(context, info.data?.icon, content.addTopImage(false))
        val highlightColor = getDefaultHighlightColor()
        val title = info.data?.title?.text
        // The title row is added only when its text is non-blank, so a missing title leaves no
        // empty view. The text goes through TextHighlightUtil with the payload colour, parsed
        // together with a fixed colour string, and the shared default highlight colour.
        if (title != null && SpannableMarkup.isNotBlank(title)) {
            val titleView = content.addTitle()
            titleView.text = TextHighlightUtil.highlight(
                info.data?.title?.text,
                ColorsUtils.parseColor(info.data?.title?.textColor, "#0B0B0D"), highlightColor
            )
            // The title is capped at three lines and aligned to the start, like the subtitle below
            // it.
            titleView.maxLines = 3
            titleView.gravity = Gravity.START
        }

        val contentTxt = info.data?.subtitle?.text
        if (contentTxt != null && SpannableMarkup.isNotBlank(contentTxt)) {
            val contentView = content.addContent()
            contentView.text = TextHighlightUtil.highlight(
                info.data?.subtitle?.text,
                ColorsUtils.parseColor(info.data?.subtitle?.textColor, "#0B0B0D"),
                highlightColor
            )
            contentView.gravity = Gravity.START
        }

        // Buttons are stacked vertically, with 16dp padding at the sides and bottom and 5dp at the
        // top.
        val bottomLayout = content.addVerticalButtonLayout()
        bottomLayout.setPadding(
            16f.dp2pxInt(),
            5f.dp2pxInt(),
            16f.dp2pxInt(),
            16f.dp2pxInt()
        )

        val cancelLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // These params are applied only to the cancel button, so a 10dp gap separates it from the
        // confirm button above it.
        cancelLayoutParams.topMargin = 10f.dp2pxInt()

        val confirmBtn = AppButton(context)
        // A blank confirm text hides the button, but it is still added to the layout and its click
        // handler is still wired.
        confirmBtn.visibilityOrGone(SpannableMarkup.isNotBlank(info.data?.confirmButton?.text))
        confirmBtn.setText(info.data?.confirmButton?.text)
        confirmBtn.level = 1
        confirmBtn.type = 3

        // The branches run type-specific work. After any branch, the shared click event with
        // button_one is sent and the dialog is dismissed.
        confirmBtn.click {
            if (info.type == "PAYMENT_PASSWORD") {
                FinOmegaSDK.trackEvent("ibt_password_popup_set_ck")
                doPasswordPopup(context)

            } else if (info.type == "PIX_CODE_PASTE") {

                // An auto QR code, meaning journeyType and linkUrl are both non-empty, passes
                // qrCode as "detected_qrcode" to its own linkUrl. Otherwise the key is tracked as
                // a clipboard copy and the fixed PIX transfer route is used with clipboard source
                // extras.
                if (isAutoPixQrCode(info)) {
                    val pixQrCodeBundle = Bundle().apply {
                        putSerializable("detected_qrcode", info.data?.qrCode)
                    }
                    (UrlRouter.route(
                        info.data?.qrCode?.linkUrl
                    ).r(pixQrCodeBundle)
                        .p("resource_id", "")
                        .p("source_page", "paste_pupup")
                        .B(context, RouterKtx.WalletRouterCallBack()))

                } else {
                    FinOmegaSDK.trackEventV2(
                        "ibt_didipay_pix_clipboard_copy_ck", getPixCodeOmgMap(
                            info.data?.qrCode?.key ?: ""
                        )
                    )
                    val pixCodeOldFlowBundle = Bundle().apply {
                        putSerializable("detected_qrcode", info.data?.qrCode ?: null)
                        putString("source_page", "clipboard_copy")
                        putString("entry", "HomePageClipboard")
                        putString("product_process", "Key_Clipboard")
                    }
                    UrlRouter.route("99pay://one/pix_transfer").r(pixCodeOldFlowBundle)
                        .A(context)
                }
                // The clipboard controller is told about the confirm in both QR branches, after
                // the route call.
                BrClipboardDialogController.handleDialogConfirm(context)

            } else if (info.type == "PIX_KEY_PASTE") {
                FinOmegaSDK.trackEventV2(
                    "fin_pix_transfer_copy_paste_authority_popup_ck",
                    getPixKeyOmegaParams("confirm")
                )

                // 处理剪切板确认逻辑，显示loading，调用pix带宝接口验证
                BrClipboardDialogController.handleDialogConfirm(context)
                // The loading indicator must be shown before the lookup, because doubleCheckPixKey
                // dismisses it on success or failure.
                showProgressDialog()
                // The PIX key is read from the subtitle text. When the subtitle is missing, an
                // empty string is still sent for verification.
                val text = info.data?.subtitle?.text ?: ""
                doubleCheckPixKey(context, text)


            } else if (info.type == "PENALTY_CENTER") { // SKU 处罚中心弹框
                UrlRouter.route(info.data?.confirmButton?.link).B(
                    context, RouterKtx.WalletRouterCallBack()
                )
                // The penalty popup's own click event is sent from its logData after the confirm
                // link is routed.
                PenaltyPopupTrack.trackPopupCK(info.logData)
            } else {
                UrlRouter.route(info.data?.confirmButton?.link).B(
                    context, RouterKtx.WalletRouterCallBack()
                )
            }
            val map = getNewPopUpOmgMap(info)
            map["button_name"] = "button_one"
            FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
            dialog.dismiss()
        }
        bottomLayout.addView(confirmBtn)

        val cancelBtn = AppButton(context)
        cancelBtn.visibilityOrGone(SpannableMarkup.isNotBlank(info.data?.cancelButton?.text))
        cancelBtn.setText(info.data?.cancelButton?.text)
        cancelBtn.level = 2
        cancelBtn.type = 3
        // For PIX key and PIX code paste popups, cancel notifies the clipboard controller instead
        // of following the cancel link. All other types route the cancel link. Either way,
        // button_two is tracked and the dialog is dismissed.
        cancelBtn.click {
            if (info.type == "PIX_KEY_PASTE") {
                FinOmegaSDK.trackEventV2(
                    "fin_pix_transfer_copy_paste_authority_popup_ck",
                    getPixKeyOmegaParams("cancel")
                )
                BrClipboardDialogController.handleDialogCancel(context)

            } else if (info.type == "PIX_CODE_PASTE") {
                // The clipboard back event is recorded only for non-auto QR codes, matching the
                // exposure and copy events.
                if (!isAutoPixQrCode(info)) {
                    FinOmegaSDK.trackEventV2(
                        "ibt_didipay_pix_clipboard_back_ck", getPixCodeOmgMap(
                            info.data?.qrCode?.key ?: ""
                        )
                    )
                }
                BrClipboardDialogController.handleDialogCancel(context)
            } else {
                UrlRouter.route(info.data?.cancelButton?.link).B(
                    context,
                    RouterKtx.WalletRouterCallBack()
                )
            }
            val map = getNewPopUpOmgMap(info)
            map["button_name"] = "button_two"
            FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
            dialog.dismiss()
        }
        // The cancel button is added after the confirm button so it sits below it, with the 10dp
        // top margin.
        bottomLayout.addView(cancelBtn, cancelLayoutParams)

        dialog.setContentView(content)

        return dialog
    }

    /**
     * 判断不为空 - 生成dialog
     */
    @SuppressLint("CheckResult")
    private fun handleBottomDrawerDialog(
        context: Context,
        showAgreement: Boolean,
        info: NewPopUpDataInfo
    ): WalletDialog {
        // The drawer combines a FintechDrawer shell with the inflated common_bottom_drawer_pop
        // layout. showAgreement is true only for the agreement drawer style and decides whether
        // the term row can appear.
        val dialog = WalletDialog.createDrawer(context, false, false)

        val drawer = FintechDrawer(context)

        // Because && binds tighter than ||, a close button is added when the icon is non-blank or
        // when the type is QUICK_KYC_SUBMIT. For example, a QUICK_KYC_SUBMIT payload with no icon
        // still gets one. addCloseBtn receives false only for that type.
        if (info.data?.icon != null && SpannableMarkup.isNotBlank(
                info.data?.icon
            ) || info.type == "QUICK_KYC_SUBMIT"
        ) {
            val takeEffect = info.type != "QUICK_KYC_SUBMIT"
            val noCloseBtn = drawer.addCloseBtn(takeEffect)
            noCloseBtn.click {
                // For the KYC sign popup, the close click first sends a sign-popup event with
                // button_name off and the KYC status and risk tag, each falling back to an empty
                // string. The generic close event follows.
                if (info.type == "QUICK_KYC_SUBMIT") {
                    val map = mutableMapOf<String, Any?>()
                    map["if_enter_wallet_trigger"] = "Y"
                    map["button_name"] = "off"
                    map["kyc_status"] = info.data?.kycTrackingStatus ?: ""
                    map["risk_tag"] = info.data?.quickKycRiskTag ?: ""
                    FinOmegaSDK.trackEventV2("fin_kyc_payment_sign_popup_ck", map)
                }
                val map = getNewPopUpOmgMap(info)
                map["button_name"] = "close"
                FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
                dialog.dismiss()
            }
        }

        val topIcon = info.data?.icon
        // The top image slot is added only when the icon is non-blank. The centre dialog, by
        // contrast, always adds it.
        if (topIcon != null && SpannableMarkup.isNotBlank(topIcon)) {
            GlideUtils.with2load2into(context, info.data?.icon, drawer.addTopImage(false))
        }

        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.common_bottom_drawer_pop, null)


        val titleView = contentView.findViewById<WalletText>(R.id.title_view)
        val contentDescriptionView = contentView.findViewById<WalletText>(R.id.content_description_view)
        val contentBGView = contentView.findViewById<ImageView>(R.id.content_bg_iv)
        val agreementLL = contentView.findViewById<LinearLayout>(R.id.ll_bottom_term)
        val agreementTV = contentView.findViewById<WalletText>(R.id.tv_agreement_title)
        val highlightColor = getDefaultHighlightColor()
        val title = info.data?.title?.text

        if (title != null && SpannableMarkup.isNotBlank(title)) {
            titleView.visibility = View.VISIBLE
            titleView.text = TextHighlightUtil.highlight(
                info.data?.title?.text,
                ColorsUtils.parseColor(info.data?.title?.textColor, "#0B0B0D"), highlightColor
            )
            titleView.maxLines = 3
        } else {
            titleView.gone()
        }

        // This drawer reads data.content for its body, while the centre dialog reads
        // data.subtitle.
        val contentTxt = info.data?.content?.text
        if (contentTxt != null && SpannableMarkup.isNotBlank(contentTxt)) {
            contentDescriptionView?.visibility = View.VISIBLE
            contentDescriptionView?.text = TextHighlightUtil.highlight(
                info.data?.content?.text,
                ColorsUtils.parseColor(info.data?.content?.textColor, "#0B0B0D"), highlightColor
            )
        } else {
            contentDescriptionView.gone()
        }

        // contentIcon is loaded as a bitmap so the view can be sized to keep the image's aspect
        // ratio. The width comes from getRatioWidth and the height is width times height over
        // width. For example, a 750x300 bitmap at width 600 gets height 240. If the load fails,
        // the view is hidden.
        val bitmapUrl = info.data?.contentIcon
        if (bitmapUrl != null && SpannableMarkup.isNotBlank(bitmapUrl)) {
            if (contentBGView != null) {
                contentBGView.visibility = View.VISIBLE
                Glide.with(context).asBitmap()
                    .load(info.data?.contentIcon)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val bitmapWidth = resource.width
                            val bitmapHeight = resource.height
                            val width = getRatioWidth()
                            contentBGView.layoutParams.width = width
                            contentBGView.layoutParams.height = (width * (bitmapHeight.toDouble() / bitmapWidth.toDouble())).toInt()
                            contentBGView.setImageBitmap(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            contentBGView.gone()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {/*unused */
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {/*unused */
                        }
                    })
            }
        } else {
            contentBGView.gone()
        }

        // The agreement row shows only when showAgreement is true and the term title is non-blank.
        // The title is underlined and anti-aliased.
        val agreementTitle = if (showAgreement) info.data?.term?.title else null
        if (agreementTitle != null && SpannableMarkup.isNotBlank(agreementTitle)) {
            agreementTV?.text = info.data?.term?.title
            agreementTV?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            agreementTV?.paint?.isAntiAlias = true //抗锯齿
            agreementLL?.visibility = View.VISIBLE
            // Clicking the agreement tracks the event and routes the term link but leaves the
            // drawer open.
            agreementLL?.click {
                if (info.type == "QUICK_KYC_SUBMIT") {
                    val map = mutableMapOf<String, Any?>()
                    map["if_enter_wallet_trigger"] = "Y"
                    map["button_name"] = "agreement"
                    map["kyc_status"] = info.data?.kycTrackingStatus ?: ""
                    map["risk_tag"] = info.data?.quickKycRiskTag ?: ""
                    FinOmegaSDK.trackEventV2("fin_kyc_payment_sign_popup_ck", map)

                }
                val map = getNewPopUpOmgMap(info)
                map["button_name"] = "agreement"
                FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
                UrlRouter.route(
                    info.data?.term?.linkUrl
                ).B(context, RouterKtx.WalletRouterCallBack())
            }
        } else {
            agreementLL?.gone()
        }

        drawer.addInsertView(contentView)

        val bottomLayout = drawer.addVerticalButtonLayout()

        // Unlike the centre dialog, which hides blank buttons, the drawer adds a button only when
        // its text is non-blank.
        val confirmTxt = info.data?.confirmButton?.text
        if (SpannableMarkup.isNotBlank(confirmTxt)) {
            bottomLayout.addWalletButton(info.data?.confirmButton?.text) {
                // For QUICK_KYC_SUBMIT, confirm calls signAndSubmit. A success posts
                // KycFinishEvent(2) on the default EventBus. The dialog is dismissed at once,
                // without waiting for the result.
                if (info.type == "QUICK_KYC_SUBMIT") {
                    val walletHomePageModel = WalletHomePageModel(context)
                    walletHomePageModel.signAndSubmit(object : RpcCallback<WBaseResp?> {
                        override fun onSuccess(t: WBaseResp?) {
                            EventBus.getDefault().post(KycFinishEvent(2))
                        }

                        override fun onFailure(e: IOException?) {}
                    })

                    val map = mutableMapOf<String, Any?>()
                    map["if_enter_wallet_trigger"] = "Y"
                    map["button_name"] = "continue"
                    map["kyc_status"] = info.data?.kycTrackingStatus ?: ""
                    map["risk_tag"] = info.data?.quickKycRiskTag ?: ""
                    FinOmegaSDK.trackEventV2(
                        "fin_kyc_payment_sign_popup_ck", map
                    )
                } else {
                    UrlRouter.route(info.data?.confirmButton?.link)
                        .B(context, RouterKtx.WalletRouterCallBack())
                }

                val map = getNewPopUpOmgMap(info)
                map["button_name"] = "button_one"
                FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
                dialog.dismiss()
            }
        }

        val cancelTxt = info.data?.cancelButton?.text
        if (SpannableMarkup.isNotBlank(cancelTxt)) {
            bottomLayout.addWalletButton(
                info.data?.cancelButton?.text, false
            ) {
                // The cancel button tracks button_two, routes the cancel link and then dismisses
                // the drawer.
                val map = getNewPopUpOmgMap(info)
                map["button_name"] = "button_two"
                FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
                UrlRouter.route(
                    info.data?.cancelButton?.link
                ).B(context, RouterKtx.WalletRouterCallBack())
                dialog.dismiss()
            }
        }

        dialog.setContentView(drawer)
        return dialog
    }

    /**
     * Returns null when the icon is null or empty, because isEmpty() != false is true in both
     * cases, so showCommonDialog shows nothing. Tapping the image routes data.linkUrl as
     * button_one. The button routes the confirm link as button_two. Close only tracks and
     * dismisses.
     */
    private fun handleMarketingImageDialog(context: Context, info: NewPopUpDataInfo): WalletDialog? {
        if (info.data?.icon?.isEmpty() != false) return null
        val dialog = WalletDialog.createOperation(context)

        val builder = WalletOperationV2Content.Builder()
        builder.setImageUrl(info.data?.icon)
        builder.setBtnTitle(info.data?.confirmButton?.text)
        builder.setOnCloseClick(wrapClickListener {
            val map = getNewPopUpOmgMap(info)
            map["button_name"] = "close"
            FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
            dialog.dismiss()
        })
        builder.setImageClickListener(wrapClickListener {
            val map = getNewPopUpOmgMap(info)
            map["button_name"] = "button_one"
            FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
            UrlRouter.route(info.data?.linkUrl).B(context, RouterKtx.WalletRouterCallBack())
            dialog.dismiss()
        })
        builder.setBtnClickListener(wrapClickListener {
            val map = getNewPopUpOmgMap(info)
            map["button_name"] = "button_two"
            FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_ck", map)
            UrlRouter.route(info.data?.confirmButton?.link).B(context, RouterKtx.WalletRouterCallBack())
            dialog.dismiss()
        })
        dialog.setContentView(builder.build(context))
        return dialog
    }

    /**
     * Verifies a pasted PIX key on the server, then routes the first matching account to PIX
     * transfer or shows a failure toast. eventLinkId, flowId and atoDomain are null on the first
     * call and are filled in when the method calls itself again after a risk verification.
     */
    internal fun doubleCheckPixKey(
        context: Context, pixKey: String,
        eventLinkId: String? = null,
        flowId: String? = null,
        atoDomain: String? = null
    ) {
        val model = WalletHomePageModel(context)

        model.verifyPixKey(pixKey, true, eventLinkId, flowId, atoDomain,
            object : RpcCallback<PixKeyVerifyResp?> {
                override fun onSuccess(resp: PixKeyVerifyResp?) {
                    val verifySdkService =
                        UrlRouter.serviceOf(
                            IPullVerifySdkService::class.java
                        ).c() as IPullVerifySdkService?
                    resp?.data?.let {
                        // 加入拉起风控流程中，需要中止后续逻辑
                        if (verifySdkService != null && verifySdkService.judgeAndPullVerifySdk(
                                it.eventLinkId,
                                it.atoDomain
                            ) { flowIdCallback, atoDomainCallback, isVerifySuccess ->
                                if (isVerifySuccess) {
                                    //校验通过后，继续走校验pix逻辑
                                    doubleCheckPixKey(context, pixKey, it.eventLinkId, flowIdCallback, atoDomainCallback)
                                } else {
                                    dismissProgressDialog()
                                }
                            }
                        ) {
                            return
                        }
                    }
                    // Reached only when no risk verification took over, so the loading is cleared
                    // before any toast or route.
                    dismissProgressDialog()
                    // 成功打开pix转账页面
                    if (NWHttpUtil.isRespValid(resp)) {
                        if (resp?.data != null) {
                            // An empty notExistLabel means the key resolved, and the first entry
                            // of keyList is passed as the PIX account. A non-empty label is shown
                            // as a failure toast. An empty or null keyList returns without any
                            // feedback.
                            if (TextUtils.isEmpty(resp.data?.notExistLabel)) {
                                val keyList = resp.data?.keyList
                                if (keyList == null || keyList.isEmpty()) {
                                    return
                                }
                                val pixAccountBundle = Bundle().apply {
                                    putSerializable("pix_account", keyList[0] as Serializable)
                                    putString("source_page", "clipboard_copy")
                                    putString("product_process", "Pix_Key_Clipboard")
                                    putString("entry", "HomePageClipboard")
                                }
                                UrlRouter.route("99pay://one/pix_transfer").r(pixAccountBundle)
                                    .B(context, RouterKtx.WalletRouterCallBack())
                            } else {
                                WalletToast.toastFail(context, resp.data?.notExistLabel)
                            }
                        }
                    } else {
                        // An invalid response shows the server errmsg. A valid response with null
                        // data does nothing.
                        WalletToast.toastFail(context, resp?.errmsg)
                    }
                }

                // A network failure clears the loading and shows the exception message.
                override fun onFailure(e: IOException?) {
                    dismissProgressDialog()
                    WalletToast.toastFail(context, e?.message)
                }
            })
    }

    /**
     * "button" is added only when state is non-null. The exposure event passes nothing, while
     * clicks pass confirm or cancel.
     */
    private fun getPixKeyOmegaParams(state: String? = null): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("popup_type", "pix_key")
            if (state != null) {
                put("button", state)
            }
        }
    }

    /**
     * First marks the popup as shown through setPopHasShown. It then uploads the scene, popUpId
     * and a JSON copy of the whole payload with the application context. Both callback results are
     * ignored. A null payload is still uploaded, with null fields.
     */
    fun componentUpload(context: Context, data: NewPopUpDataInfo?) {
        setPopHasShown(true)
        val walletPageModel = WalletPageModel(ApplicationContextProvider.getContext())
        walletPageModel.getComponentUpload(
            data?.scene,
            data?.popUpId,
            GsonKtx.toJson(data),
            object : RpcCallback<WBaseResp> {
                override fun onSuccess(result: WBaseResp) = Unit
                override fun onFailure(e: IOException?) = Unit
            })
    }

    /**
     * 将当前弹窗的埋点字段转成 map返回
     *
     * @return 当前弹窗的埋点字段 map
     */
    fun getNewPopUpOmgMap(data: NewPopUpDataInfo?): MutableMap<String, Any?> {
        // The four reach fields are shared by every exposure and click event. A null payload gives
        // a map with null values rather than an empty map. Callers add button_name to the returned
        // mutable map.
        val map: MutableMap<String, Any?> = HashMap()
        map["reach_type"] = data?.category
        map["reach_name"] = data?.name
        map["from_id"] = data?.fromId
        map["reach_id"] = data?.popUpId
        return map
    }
    /**
     * The fields match the extras of the non-auto PIX transfer route, so the clipboard exposure,
     * copy and back events carry the same entry and process. The key is passed in already
     * defaulted to an empty string.
     */
    private fun getPixCodeOmgMap(pixKey: String): MutableMap<String, Any?> {
        val pixCodeOldFlowMap: MutableMap<String, Any?> = HashMap()
        pixCodeOldFlowMap["entry"] = "HomePageClipboard"
        pixCodeOldFlowMap["product_process"] = "Key_Clipboard"
        pixCodeOldFlowMap["pix_payee_key"] = pixKey
        pixCodeOldFlowMap["popup_type"] = "pix_qrcode"
        return pixCodeOldFlowMap
    }

    /**
     * Needs both the payload and its resourceData, and otherwise returns silently. It routes to
     * the fintech resources page with the material's description, image link and URL, logData and
     * counter ids. It then caches whatever dialog FinTechResourcesDialogHandler currently
     * references into HomeDialogShowManager and reports the popup through componentUpload.
     */
    fun showFinSysPopDailog(context: Context, info: NewPopUpDataInfo?) {
        if (info == null) {
            return
        }
        if (info.resourceData == null) {
            return
        }
        UrlRouter.route("99OneTravel://one/fintech_resources_page")
            .p("resourceId", info.resourceData?.resCode)
            .p("planId", info.resourceData?.planId)
            .p("title", info.resourceData?.material?.description)
            .p("link", info.resourceData?.material?.infos?.imageLink)
            .p("image", info.resourceData?.material?.infos?.imageUrl)
            .q("showContextActivity", true)
            .k("marketing_logData", info.resourceData?.logData)
            .k("marketing_counterId", info.resourceData?.extraInfo?.counterIds)
            .k("marketing_reach_logData", getNewPopUpOmgMap(info))
            .A(context)
        // 弹窗放进缓存
        val dialogRef = FinTechResourcesDialogHandler.getDialogRef()
        HomeDialogShowManager.cacheDialog(dialogRef?.get())
        //处理component_upload
        HomeDialogShowManagerV2.componentUpload(context, info)
    }

    /**
     * Dispatches on the payload style and returns the dialog it built, or null when another
     * service handled the popup or nothing could be built. Only dialogs built here are shown by
     * this method.
     */
    fun showCommonDialog(context: Context, data: Data): Dialog? {
        val newPopUpData = data.newPopUpData
        var dialog: Dialog? = null
        val style = newPopUpData?.style
        // The unified-style check runs first, so it takes precedence over any of the literal style
        // strings below.
        val unifiedStyle = WalletSkuPopupManager.isUnifiedStyle(newPopUpData?.style)

        val type = newPopUpData?.type

        if (unifiedStyle) {
            val handler = UrlRouter.serviceOf(IBrWalletUnifiedStyleDialogHandler::class.java).c() as IBrWalletUnifiedStyleDialogHandler?
            if (handler != null) {
                dialog = handler.handleNewStyleDialog(context, newPopUpData, style, PageType.PAGE_WALLET_HOME)
            }
        } else if (style == "CENTER_POP_UP_STYLE") { // 居中弹窗
            // Each local style needs both the payload and its data, and otherwise returns null
            // before building anything.
            if (newPopUpData == null || newPopUpData.data == null) {
                return null
            }

            dialog = handleCenterDialog(context, newPopUpData)
        } else if (style == "MARKETING_IMAGE_STYLE") { // 图片营销弹窗
            if (newPopUpData == null || newPopUpData.data == null) return null
            dialog = handleMarketingImageDialog(context, newPopUpData)
        } else if (style == "DRAWER_POP_UP_STYLE") { // 非协议抽屉弹窗
            if (newPopUpData == null || newPopUpData.data == null) {
                return null
            }

            dialog = handleBottomDrawerDialog(context, false, newPopUpData)
        } else if (style == "DRAWER_AGREEMENT_POP_UP_STYLE") { // 带协议抽屉弹窗
            if (newPopUpData == null || newPopUpData.data == null) {
                return null
            }

            dialog = handleBottomDrawerDialog(context, true, newPopUpData)
        } else if (style == "RED_ENVELOPE_STYLE") { // 当前为红包样式，均不拉起弹窗通用逻辑
            if (newPopUpData == null || newPopUpData.data == null) {
                return null
            }

            // The red-envelope dialog gets the whole Data object and is shown by WalletPopupUtils.
            // Null is returned, so no exposure event or upload happens here.
            WalletPopupUtils.showWalletHomeRedPacketDialog(context, data)
            return null
        } else if (style == "CLIP_BROAD_STYLE" ||
            style == "CLIP_BROAD_SINGLE_STYLE" ||
            style == "CLIP_BROAD_CANCEL_STYLE"
        ) {
            // The clipboard styles are shown only when newClipBoard is present and the clip dialog
            // service resolves. They always return null.
            if (newPopUpData?.newClipBoard != null) {
                val handleDialogService = UrlRouter.serviceOf(
                    IBrClipDialogService::class.java
                ).c() as IBrClipDialogService?
                handleDialogService?.show(
                    context,
                    newPopUpData,
                    PageType.PAGE_WALLET_HOME,
                    newPopUpData.type,
                    style
                )
            }

            return null
        }


        // The dialog is null when a builder declined (a frozen SKU or a missing marketing icon),
        // when the unified handler is absent or returns null, or when the style is unknown.
        if (dialog == null) {
            return null
        }

        // 只处理特定的弹窗曝光
        if (type != null && newPopUpData != null) {
            // The type-specific exposure events run for both unified and locally built dialogs,
            // because this happens before the unifiedStyle split.
            when (type) {
                "PAYMENT_PASSWORD" -> {
                    FinOmegaSDK.trackEvent("ibt_password_popup_sw")
                }
                "PIX_CODE_PASTE" -> {
                    if (!isAutoPixQrCode(newPopUpData)) {
                        FinOmegaSDK.trackEventV2("ibt_didipay_pix_clipboard_sw", getPixCodeOmgMap(
                            newPopUpData.data?.qrCode?.key ?: ""))
                    }
                }
                "PIX_KEY_PASTE" -> {
                    FinOmegaSDK.trackEventV2(
                        "fin_pix_transfer_copy_paste_authority_popup_sw",
                        getPixKeyOmegaParams()
                    )
                }
                "QUICK_KYC_SUBMIT" -> {
                    val map = mutableMapOf<String, Any?>()
                    map["if_enter_wallet_trigger"] = "Y"
                    map["kyc_status"] = newPopUpData.data?.kycTrackingStatus ?: ""
                    map["risk_tag"] = newPopUpData.data?.quickKycRiskTag ?: ""
                    FinOmegaSDK.trackEventV2("fin_kyc_payment_sign_popup_sw", map)
                }
                "PENALTY_CENTER" -> {
                    PenaltyPopupTrack.trackPopupSW(newPopUpData.logData)
                }
            }
        }

        // A unified-style dialog is returned without being shown and without the reach exposure
        // event or componentUpload. A locally built dialog gets both and is then shown.
        if (unifiedStyle) {
            return dialog
        } else {
            val map = getNewPopUpOmgMap(newPopUpData)
            FinOmegaSDK.trackEventV2("fin_wallet_popup_reach_component_sw", map)
            HomeDialogShowManagerV2.componentUpload(context, newPopUpData)
            dialog.show()
        }

        return dialog
    }

    /**
     * Auto means the QR code carries both a non-empty journeyType and a non-empty linkUrl. A null
     * payload or null qrCode yields false. The result decides whether the QR code's own link or
     * the fixed PIX transfer route is used, and whether clipboard events are sent.
     */
    fun isAutoPixQrCode(info: NewPopUpDataInfo?): Boolean {
        val journeyType = info?.data?.qrCode?.journeyType

        return !TextUtils.isEmpty(journeyType) && !TextUtils.isEmpty(info?.data?.qrCode?.linkUrl)
    }
}
