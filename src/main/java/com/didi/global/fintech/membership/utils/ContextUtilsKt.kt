/*
 * Context extensions for the membership module: they check whether the context's activity is alive
 * and whether the app is in the foreground, keep the temporary phone number and country area in
 * PrefsStore, convert dp and sp to pixels, parse colours with fallbacks, and pass URLs to
 * Membership.webViewListener. countryArea reads MembershipState2.lastCountryIso first and uses the
 * stored preference only when that is null or empty, then writes the result back. setCountryArea
 * writes only the preference, so reads keep returning the in-memory value while it is non-empty.
 */
package com.didi.global.fintech.membership.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import com.didi.global.fintech.membership.Membership
import com.didi.payment.wallet_ui.activityOnly
import app.config4.MembershipSessionStore
import kotlin.math.roundToInt

/**
 * False when the context has no activity, when the activity is destroyed or finishing, or when any
 * exception is thrown.
 */
inline val Context.isActivityExist: Boolean
    get() =
        runCatching {
            val activity = activityOnly ?: return false
            !activity.isDestroyed && !activity.isFinishing
        }.getOrElse { false }

/**
 * Needs a live activity plus either foreground check. Both checks swallow errors and report false.
 */
inline val Context.isMainEntry: Boolean
    get() =
            isActivityExist && (isAppInForegroundTask || isAppInForegroundProcess)

inline val Context.tempPhoneNumber: String
    get() =
        PrefsStore.getStringPref(
            context = this,
            key = "membership_temp_phone_number",
            defaultValue = ""
        )

inline fun Context.setTempPhoneNumber(value: String) {
    PrefsStore.setStringPref(this, "membership_temp_phone_number", value)
}

val Context.countryArea: String
    get() = MembershipState2.lastCountryIso?.takeIf { it.isNotEmpty() }
    ?: PrefsStore.getStringPref(
        context = this,
        key = "membership_country_area",
        defaultValue = CountryManager.getDefaultCountryCode()
    ).also {
        MembershipState2.lastCountryIso = it
    }

inline fun Context.setCountryArea(value: String) {
    PrefsStore.setStringPref(this, "membership_country_area", value)
}

inline val Context.countryDisplayName: String
    get() = CountryManager.getFlagUrl(countryArea).orEmpty()

val Context.environmentInfo: String
    get() = MembershipSessionStore.getFintechToken(this)

val Context.isAppInForegroundProcess: Boolean
    get() = runCatching {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses
        // A null ActivityManager or an empty process list counts as not in the foreground.
        if (runningProcesses.isNullOrEmpty()) return false
        // Only the first foreground process decides the result
        runningProcesses.firstOrNull {
            // Compares only the first package of the matched process. An empty pkgList throws, and
            // the throw is caught as false.
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    it.importanceReasonCode == 0
        }?.let { it.pkgList[0] == packageName } ?: false
    }.getOrElse { false }

val Context.isAppInForegroundTask: Boolean
    get() = runCatching {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Looks only at the top task. A null manager gives an empty list, and so false.
        val runningTasks = activityManager?.getRunningTasks(1).orEmpty()
        runningTasks.firstOrNull()?.topActivity?.packageName == packageName
    }.getOrElse { false }

@InternalApi
internal fun Context.dpToPx(dp: Int): Int {
    // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, which gives 8.
    return dpToPxFloatFromInt(dp).roundToInt()
}

@InternalApi
internal fun View.viewDpToPx(dp: Int): Int {
    return context.dpToPx(dp)
}

@InternalApi
internal fun Context.dpToPxFloat(dp: Float): Float {
    return dp * resources.displayMetrics.density
}

@InternalApi
internal fun Context.dpToPxFloatFromInt(dp: Int): Float {
    return dpToPxFloat(dp.toFloat())
}

@InternalApi
internal fun Context.spToPx(sp: Int): Int {
    return spToPxFloat(sp).roundToInt()
}

@InternalApi
internal fun Context.spToPxFloat(sp: Int): Float {
    return sp * resources.displayMetrics.scaledDensity
}

@ColorInt
@InternalApi
internal fun Context.parseColorOr(inputColor: String, fallback: String? = null): Int {
    return runCatching {
        // 'ff0000' becomes '#ff0000'. The fallback gets no '#' added, and a null or unparsable
        // fallback ends in white.
        Color.parseColor(if (inputColor.startsWith("#")) inputColor else "#$inputColor")
    }.getOrNull() ?: runCatching {
        Color.parseColor(fallback)
    }.getOrNull() ?: Color.parseColor("#ffffff")
}

internal fun openWebPage(context: Context?, url: String?, title: String? = null) {
    Membership.webViewListener.startWebContainer(context, url, title)
}
