/*
 * Opens another app of the wallet family: redirectToAppOrPlayStore starts the app's launcher
 * activity when the app is installed and otherwise hands the package name to the fallback;
 * openInGooglePlay shows the package's Google Play page, in the Play Store app when there is one
 * and in a browser otherwise.
 */
package com.didi.payment.base.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class ApkUtils(private val context: Context) {

    fun redirectToAppOrPlayStore(packageName: String, onNotInstalled: (String) -> Unit) {
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launch == null) {
            onNotInstalled(packageName)
            return
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(launch)
        } catch (e: ActivityNotFoundException) {
            onNotInstalled(packageName)
        }
    }

    fun openInGooglePlay(packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(web)
            } catch (ignore: ActivityNotFoundException) {
            }
        }
    }
}
