/*
 * Pads a view by the navigation bar insets, with each method covering its own Android API range.
 * Both register a listener that replaces the view's padding with the nav-bar insets on every inset
 * pass and returns the insets unconsumed, so child views still receive them.
 */
package com.didichuxing.driver.sdk.util

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsPadder {
    @JvmStatic
    fun applyNavBarPaddingV35(target: View) {
        // Nothing is registered below API 35, so existing padding stays as it is.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(target) { v, insets ->
                val insets2 = insets
                val navBars = insets2.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Replaces all four sides: for a bottom nav bar of 48px the padding becomes (0, 0,
                // 0, 48), and any padding set earlier is lost.
                v.setPadding(navBars.left, navBars.top, navBars.right, navBars.bottom)
                insets2
            }
        }
    }
    fun applyNavBarPaddingV31(target: View) {
        // This range ends at 34, so it never overlaps applyNavBarPaddingV35. Below API 31 neither
        // method does anything.
        if (Build.VERSION.SDK_INT in 31..34) {
            ViewCompat.setOnApplyWindowInsetsListener(target) { v, insets ->
                val insetsCompat = insets
                val navBars = insetsCompat.getInsets(
                    WindowInsetsCompat.Type.navigationBars()
                )
                v.setPadding(navBars.left, navBars.top, navBars.right, navBars.bottom)
                insetsCompat
            }
        }
    }
}
