/*
 * Connects file and share requests to wallet helpers: byte arrays are written to files through
 * FileUtil with the application context, files are deleted by path, and an NCommonShareManager
 * share dialog is shown. The dialog's results are passed on to the caller's ActionCallbacks. Each
 * showCommonShareWindow call has its own hasCallback flag, so only the first of cancel, complete
 * or error from that dialog reaches the caller. On the save-image platform, success and failure
 * also show a toast when an activity is present.
 */
package com.didi.payment.commonsdk.provider

import android.app.Activity

import app.callback.ActionCallback

import com.didi.drouter.annotation.Service
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.FileUtil
import com.didi.payment.commonsdk.utils.NCommonShareManager
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.wallet_cashier.R
import com.didi.sdk.util.ResUtil

import app.bridge2.FileShareBridge

/**
 * 钱包放生文件和分享的服务
 */
@Service(function = [FileShareBridge::class], alias = "walletFlutter")
class WalletShareProviderF : FileShareBridge {

    /**
     * Returns FileUtil's result as given, a path string or null. The path can later be passed to
     * deleteFile.
     */
    override fun byteToFile(buf: ByteArray, fileName: String): String? {
        return FileUtil.byteToFile(buf, fileName, ApplicationContextProvider.getContext())
    }

    override fun deleteFile(filePath: String) {
        FileUtil.deleteFile(filePath)
    }

    override fun showCommonShareWindow(
        activity: Activity?,
        title: String?,
        content: String?,
        link: String?,
        imageUrl: String?,
        onComplete: ActionCallback?,
        onError: ActionCallback?,
        onCancel: ActionCallback?
    ) {
        // Shared by the three callbacks of this one dialog. It is set by the first result, so at
        // most one caller callback runs per call, even if the share manager reports more than
        // once.
        var hasCallback = false
        NCommonShareManager.showCommonShareDialog(
            activity,
            title,
            content,
            link,
            imageUrl,
            object : NCommonShareManager.CommonShareCallback {

                override fun onCancel(platform: SharePlatform) {
                    if (hasCallback) {
                        return
                    }
                    hasCallback = true
                    onCancel?.execute()
                }

                override fun onComplete(platform: SharePlatform) {
                    if (hasCallback) {
                        return
                    }
                    hasCallback = true
                    // Only the save-image platform gets a success toast; other platforms go
                    // straight to onComplete. If activity is null the toast is skipped, but
                    // onComplete still runs.
                    if (platform == SharePlatform.SAVEIMAGE_PLATFORM) {
                        activity?.let {
                            val shareSuccess: String =
                                ResUtil.getString(it, R.string.GRider_sharing_Download_the_Nwar)
                            WalletToastNew.showMsg(it, shareSuccess)
                        }
                    }
                    onComplete?.execute()
                }

                override fun onError(platform: SharePlatform) {
                    if (hasCallback) {
                        return
                    }
                    hasCallback = true
                    // The failure string comes from the commonsdk R class, while the success
                    // string comes from wallet_cashier R. As on success, the caller's callback
                    // runs with or without an activity.
                    if (platform == SharePlatform.SAVEIMAGE_PLATFORM) {
                        activity?.let {
                            val shareSuccess: String =
                                ResUtil.getString(it, com.didi.payment.commonsdk.R.string.GRider_sharing_Unable_to_IuyB)
                            WalletToastNew.showFailedMsg(it, shareSuccess)
                        }
                    }
                    onError?.execute()
                }
            })
    }
}
