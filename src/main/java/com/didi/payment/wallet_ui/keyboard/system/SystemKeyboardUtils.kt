/*
 * Installs or removes the keyboard animation callback on a root view. If the view is null, or the
 * listener is null, the call does nothing.
 */
package com.didi.payment.wallet_ui.keyboard.system

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

class SystemKeyboardUtils {
    companion object {

        fun clearSystemKeyboardListener(
            view: View?,
        ) {
            val rootView = view ?: return
            ViewCompat.setWindowInsetsAnimationCallback(rootView, null)
        }

        /**
         * view 传入键盘的根布局
         * @param listener 监听唯一键盘
         */
        fun setSystemKeyboardListener(
            view: View?,
            listener: SystemKeyboardListener?
        ) {
            val rootView = view ?: return
            val listenerValue = listener ?: return
            // Each call replaces any callback already set on this view, so each view reports to
            // one listener. DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views still receive the
            // animation.
            ViewCompat.setWindowInsetsAnimationCallback(
                rootView,
                RootViewDeferringInsetsCallback(
                    WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE,
                    listenerValue
                )
            )
        }
    }
}
