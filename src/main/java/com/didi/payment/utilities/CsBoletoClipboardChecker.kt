/*
 * Checks the clipboard for a boleto code once a wallet page has settled. Each entry point (tag)
 * keeps at most one pending check: posting replaces the tag's earlier check, removing cancels it.
 * The check runs on the main thread after a short delay and hands the page to
 * BrClipboardRuleUtil with the boleto scene; the page must still be alive by then.
 */
package com.didi.payment.utilities

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.clip.PageType
import com.didi.payment.commonsdk.clipboard.BrClipboardRuleUtil
import java.lang.ref.WeakReference

object CsBoletoClipboardChecker {

    private const val CHECK_DELAY_MS = 500L

    private val main by lazy { Handler(Looper.getMainLooper()) }

    private val pending = HashMap<String, Runnable>()

    @JvmStatic
    fun postClipboardCheckerRunnable(activity: FragmentActivity, tag: String) {
        removeClipboardCheckerRunnable(tag)
        val ref = WeakReference(activity)
        val runnable = Runnable {
            pending.remove(tag)
            val page = ref.get() ?: return@Runnable
            if (page.isFinishing || page.isDestroyed) return@Runnable
            BrClipboardRuleUtil.tryProcessWithClipboardReady(
                page, page.lifecycle, BrClipboardRuleUtil.RuleScene.BOLETO, PageType.PAGE_WALLET_HOME
            )
        }
        pending[tag] = runnable
        main.postDelayed(runnable, CHECK_DELAY_MS)
    }

    @JvmStatic
    fun removeClipboardCheckerRunnable(tag: String) {
        pending.remove(tag)?.let { main.removeCallbacks(it) }
    }
}
