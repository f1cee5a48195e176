/*
 * Implements ShareComponent by forwarding every call to ShareHelper, so the class keeps no state
 * and only adapts arguments. Link shares and JSON shares first turn a platform name string into a
 * SharePlatform through toSharePlatform. The popup menu entry without a callback reuses the
 * callback variant and passes null, so both menu paths end in the same ShareHelper.showShareDialog
 * call.
 */
package com.didiglobal.share

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onekeyshare.entity.SharePlatform
import com.didiglobal.api.share.ShareModel
import org.json.JSONObject
import serviceannotation.ServiceAlias
import share.ShareComponent

@ServiceAlias
class ShareRouter : ShareComponent {

    override fun shareChannel(activity: FragmentActivity?, shareTitle: String?, shareContent: String?, shareImage: String?, shareUrl: String?, platformName: String?) {
        ShareHelper.shareLink(activity, shareTitle, shareContent, shareImage, shareUrl, toSharePlatform(platformName))
    }

    override fun showSharePopupMenu(activity: FragmentActivity?, model: ShareModel?) {
        showSharePopupMenuWithCallback(activity, model, null)
    }

    override fun shareSms(activity: FragmentActivity?, phone: String?, content: String?) {
        ShareHelper.sendSms(activity, phone, content)
    }

    override fun showSharePopupMenuWithCallback(activity: FragmentActivity?, model: ShareModel?, callback: JsCallback?) {
        ShareHelper.showShareDialog(activity, model, callback)
    }

    override fun shareChannelWithContext(context: Context?, json: JSONObject?, platformName: String?) {
        ShareHelper.shareWithJson(context, json, toSharePlatform(platformName))
    }

    /**
     * Matching is exact and case-sensitive. Both "shareMessage" and "shareSMS" give
     * SYSTEM_MESSAGE. Null, or any unlisted name such as "sharesms", falls to UNKNOWN, and callers
     * pass that value on to ShareHelper unchanged.
     */
    private fun toSharePlatform(name: String?): SharePlatform {
        return when (name) {
                "copyLink" -> SharePlatform.COPY_LINK_PLATFORM
                "shareEmail" -> SharePlatform.EMAIL_PLATFORM
                "shareFacebook" -> SharePlatform.FACEBOOK_PLATFORM
                "shareLine" -> SharePlatform.LINE_PLATFORM
                "shareMessage" -> SharePlatform.SYSTEM_MESSAGE
                "shareSMS" -> SharePlatform.SYSTEM_MESSAGE
                "shareTwitter" -> SharePlatform.TWITTER_PLATFORM
                "shareVK" -> SharePlatform.VK_PLATFORM
                "shareWhatsApp" -> SharePlatform.WHATSAPP_PLATFORM
                else -> SharePlatform.UNKNOWN
        }
    }
}
