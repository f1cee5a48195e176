/*
 * Login and display state of the payment pages. A 99Pay user counts as logged in while the session
 * holds a token. Whether a channel's new-channel guide page was shown is kept per channel in the
 * app's payment preferences.
 */
package com.didi.payment.base.utils

import android.content.Context
import android.content.SharedPreferences

object PaySharedPreferencesUtil {

    @JvmStatic
    fun is99payLogin(context: Context?): Boolean = WalletCommonParamsUtil.getToken(context).isNotEmpty()

    @JvmStatic
    fun isNewPayChannelGuideH5Shown(context: Context?, channelId: Int): Boolean =
        prefs(context)?.getBoolean(GUIDE_H5_SHOWN + channelId, false) ?: false

    @JvmStatic
    fun setNewPayChannelGuideH5Shown(context: Context?, channelId: Int, shown: Boolean) {
        prefs(context)?.edit()?.putBoolean(GUIDE_H5_SHOWN + channelId, shown)?.apply()
    }

    private fun prefs(context: Context?): SharedPreferences? =
        context?.getSharedPreferences("pay_shared_preferences", Context.MODE_PRIVATE)

    private const val GUIDE_H5_SHOWN = "new_pay_channel_guide_h5_shown_"
}
