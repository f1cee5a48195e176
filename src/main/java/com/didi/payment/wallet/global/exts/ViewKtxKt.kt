/*
 * Edge-to-edge helpers that pad views by system bar sizes through window inset listeners.
 */
package com.didi.payment.wallet.global.exts

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

fun View.applySystemBarInsets(
    applyTop: Boolean = false,
    applyBottom: Boolean = false
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        val left = view.paddingLeft
        // Top and bottom padding are overwritten, so a disabled side becomes 0 instead of keeping
        // its earlier padding.
        val top = if (applyTop) systemBars.top else 0
        val right = view.paddingRight
        val bottom = if (applyBottom) systemBars.bottom else 0

        view.setPadding(left, top, right, bottom)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

fun AppCompatDialog.setupEdgeToEdge(bottomViewId: Int) {
    val dialogWindow = window ?: return
    // With decor fitting off, the window draws behind the system bars, so the bottom view pads
    // itself. A missing window or view stops setup silently.
    WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
    val bottom = findViewById<View>(bottomViewId) ?: return
    ViewCompat.setOnApplyWindowInsetsListener(bottom) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
        insets
    }
}
