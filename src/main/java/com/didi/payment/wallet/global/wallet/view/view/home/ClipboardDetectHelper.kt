/*
 * Reads the clipboard text and routes what it finds. Text with the PIX marker goes to the caller's
 * detectQrCode lambda. Text matching the pix key pattern opens a confirm dialog, then a loading
 * indicator and a server check of the key. That check may hand over to a verification SDK, which
 * re-runs the check with its own results. A key that resolves to accounts opens the pix transfer
 * page with the first account.
 */
package com.didi.payment.wallet.global.wallet.view.view.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.didi.payment.base.proxy.LoadingProxyHolder
import com.didi.payment.base.service.pix.IPullVerifySdkService
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.net.PixKeyVerifyResp
import com.didi.payment.commonsdk.utils.NClipBoardUtil
import com.didi.payment.commonsdk.utils.NWHttpUtil
import com.didi.payment.commonsdk.utils.PixAutoInputUtil
import com.didi.payment.commonsdk.utils.checkPixKeyPattern
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet_ui.WalletToast
import com.didi.sdk.util.NumericUtils
import com.didichuxing.foundation.rpc.RpcCallbacks
import router.UrlRouter
import java.io.IOException

class ClipboardDetectHelper {

    /**
     * Assigned only in the pix key branch of detectContent, just before doubleCheckPixKey can run.
     * Reading it before that throws.
     */
    lateinit var mModel: WalletHomePageModel

    @JvmOverloads
    fun detectContent(context: Context?, detectQrCode: (pixCode: String) -> Unit = {}) {
        var content = NClipBoardUtil.getClipboardText(context) ?: return
        if (NumericUtils.isEmpty(content))
            return

        // The marker is matched only in upper case or fully lower case. This check runs first, so
        // text containing the marker never reaches the key check.
        if (content.contains("BR.GOV.BCB.PIX") || content.contains("BR.GOV.BCB.PIX".lowercase())){
            detectQrCode(content)
            return
        }
        // A null context skips this branch, because both the model and the dialog need one.
        if (checkPixKeyPattern(content) && context != null) {
            mModel = WalletHomePageModel(context)
            PixAutoInputUtil.showKeyValidDialog(context, content){
                // Only a true result from the dialog shows the loading indicator and starts the
                // check.
                if(it){
                    showProgressDialog()
                    // 二次校验
                    doubleCheckPixKey(context, content)
                }
            }
            return
        }
        return
    }

    /**
     *
     *  二次校验pix key
     */
    private fun doubleCheckPixKey(context: Context, pixKey : String, eventLinkId : String ? = null, omegaData : String ? = null, subTitle : String ? = null) {
        mModel.verifyPixKey(pixKey, true, eventLinkId, omegaData, subTitle, object : RpcCallbacks.RpcCallback<PixKeyVerifyResp?> {
            override fun onSuccess(resp: PixKeyVerifyResp?) {
                val iService = UrlRouter.buildService(
                    IPullVerifySdkService::class.java
                ).c() as? IPullVerifySdkService
                // If the service accepts, the method returns at once, leaves the loading indicator
                // up, and lets the SDK callback decide the outcome.
                if (resp?.data != null && iService != null && iService.judgeAndPullVerifySdk(
                        resp.data?.eventLinkId,
                        resp.data?.atoDomain,
                        { data, subTitle, isModify -> // 下面是callback
                            if (isModify) {
                                doubleCheckPixKey(context, pixKey, resp.data?.eventLinkId, data, subTitle)
                            } else {
                                dismissProgressDialog()
                            }
                        }
                    )
                ) { // the verify SDK takes over from here
                    return
                }
                // Every path from here dismisses the loading indicator before it shows a toast or
                // opens a page.
                dismissProgressDialog()
                if (!NWHttpUtil.isRespValid(resp)) {
                    WalletToast.toastFail(context, resp?.errmsg)
                    return
                }
                resp?.data?.let {
                    // An empty notExistLabel means the key resolved. A non-empty one is shown as
                    // the failure message.
                    if (TextUtils.isEmpty(it.notExistLabel)) {
                        // pixkey valid, to transfer
                        val list = (resp.data as PixKeyVerifyResp.PixKeyList).keyList
                        // A null or empty keyList ends without a page or a toast.
                        if (!list.isNullOrEmpty()) {
                            val bundle = Bundle()
                            // Only the first account is passed on, and the other entries label
                            // where the transfer came from.
                            bundle.putSerializable("pix_account", list[0])
                            bundle.putString("source_page", "clipboard_copy")
                            bundle.putString("product_process", "Pix_Key_Clipboard")
                            bundle.putString("entry", "HomePageClipboard")
                            bundle.putString("intention_type", "pixkey_popup")
                            UrlRouter.buildRequest("99pay://one/pix_transfer").r(bundle).B(context, RouterKtx.WalletRouterCallBack())
                        }
                    } else {
                        WalletToast.toastFail(context, resp?.data?.notExistLabel)
                    }
                }
            }

            override fun onFailure(e: IOException?) {
                dismissProgressDialog()
                WalletToast.toastFail(context, e?.message)
            }
        })
    }

    /**
     * Both loading helpers do nothing when no proxy is registered.
     */
    private fun showProgressDialog() {
        if (LoadingProxyHolder.getProxy() != null) {
            LoadingProxyHolder.getProxy().showLoading()
        }
    }

    private fun dismissProgressDialog() {
        if (LoadingProxyHolder.getProxy() != null) {
            LoadingProxyHolder.getProxy().dismissLoading()
        }
    }

}
