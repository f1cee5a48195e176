/*
 * The wallet's share sheet: showCommonShareWindow offers the share channels that can carry a
 * picture (with an optional text) and shares the picked one through the share SDK; the callback
 * hears how the share ended on which platform (closing the sheet unpicked is a cancel).
 * showCommonShareDialog does the same for a titled share with a link and an image, and also
 * offers saving the image.
 */
package com.didi.payment.commonsdk.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.ShareManager
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import sharelistener.ShareListeners

object NCommonShareManager {

    interface CommonShareCallback {
        fun onComplete(sharePlatform: SharePlatform)

        fun onCancel(sharePlatform: SharePlatform)

        fun onError(sharePlatform: SharePlatform)
    }

    /** Channels that take an image file. */
    private val IMAGE_PLATFORMS = listOf(
        SharePlatform.WHATSAPP_PLATFORM,
        SharePlatform.MESSENGER_PLATFORM,
        SharePlatform.FACEBOOK_PLATFORM,
        SharePlatform.LINE_PLATFORM,
        SharePlatform.EMAIL_PLATFORM
    )

    @JvmStatic
    fun showCommonShareDialog(
        activity: Activity?,
        title: String?,
        content: String?,
        link: String?,
        imageUrl: String?,
        callback: CommonShareCallback?
    ) {
        val host = activity as? FragmentActivity ?: return
        val infos = (IMAGE_PLATFORMS + SharePlatform.SAVEIMAGE_PLATFORM).map { platform ->
            OneKeyShareInfo().apply {
                this.platform = platform
                this.title = title
                this.content = content
                this.url = link
                this.imageUrl = imageUrl
            }
        }
        ShareManager.show(host, infos, object : ShareListeners.ShareDialogListener {
            override fun onComplete(platform: SharePlatform) {
                callback?.onComplete(platform)
            }

            override fun onError(platform: SharePlatform) {
                callback?.onError(platform)
            }

            override fun onCancel(platform: SharePlatform) {
                callback?.onCancel(platform)
            }
        })
    }

    @JvmStatic
    fun showCommonShareWindow(activity: FragmentActivity?, content: String?, imagePath: String?, callback: CommonShareCallback?) {
        activity ?: return
        val infos = IMAGE_PLATFORMS.map { platform ->
            OneKeyShareInfo().apply {
                this.platform = platform
                this.content = content
                this.imagePath = imagePath
            }
        }
        ShareManager.show(activity, infos, object : ShareListeners.ShareDialogListener {
            override fun onComplete(platform: SharePlatform) {
                callback?.onComplete(platform)
            }

            override fun onError(platform: SharePlatform) {
                callback?.onError(platform)
            }

            override fun onCancel(platform: SharePlatform) {
                callback?.onCancel(platform)
            }
        })
    }

    /**
     * The picture share sheet without e-mail and Facebook, plus saving the picture on the device.
     */
    @JvmStatic
    fun shareNoEmailFBWindow(activity: FragmentActivity?, content: String?, imagePath: String?, callback: CommonShareCallback?) {
        activity ?: return
        val platforms = IMAGE_PLATFORMS - SharePlatform.EMAIL_PLATFORM - SharePlatform.FACEBOOK_PLATFORM + SharePlatform.SAVEIMAGE_PLATFORM
        val infos = platforms.map { platform ->
            OneKeyShareInfo().apply {
                this.platform = platform
                this.content = content
                this.imagePath = imagePath
            }
        }
        ShareManager.show(activity, infos, object : ShareListeners.ShareDialogListener {
            override fun onComplete(platform: SharePlatform) {
                callback?.onComplete(platform)
            }

            override fun onError(platform: SharePlatform) {
                callback?.onError(platform)
            }

            override fun onCancel(platform: SharePlatform) {
                callback?.onCancel(platform)
            }
        })
    }
}
