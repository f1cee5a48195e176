/*
 * Shows IconToast messages on the application context in three variants, each reading the current
 * dark-mode setting at the moment of the call.
 */
package app.logging

import com.didichuxing.driver.sdk.DriverApplication
import com.didiglobal.driver.common.theme.DarkModeManager
import com.didiglobal.ui.widget.IconToast

object ToastHelper2 {

    @JvmStatic
    fun showToast(info: String?) {
        // If the application context is null, the call does nothing; a null or empty message is
        // shown as an empty string.
        DriverApplication.getInstance().applicationContext?.let {
            IconToast.showStyled(
                it,
                if (info.isNullOrEmpty()) "" else info,
                2,
                DarkModeManager.instance.shouldApplyDarkMode()
            )
        }
    }

    @JvmStatic
    fun showCenterToast(info: String?) {
        DriverApplication.getInstance().applicationContext?.let {
            // Uses showStyled with a trailing true flag; showShortToast differs only in passing 0
            // instead of 2 as the third argument.
            IconToast.showStyled(
                it,
                if (info.isNullOrEmpty()) "" else info,
                2,
                DarkModeManager.instance.shouldApplyDarkMode(),
                true
            )
        }
    }

    @JvmStatic
    fun showShortToast(info: String?) {
        DriverApplication.getInstance().applicationContext?.let {
            IconToast.showStyled(
                it,
                if (info.isNullOrEmpty()) "" else info,
                0,
                DarkModeManager.instance.shouldApplyDarkMode(),
                true
            )
        }
    }
}
