/*
 * Holds clipboard-dialog policy state shared across the app: a remotely configured switch, a
 * cancel counter and the last cached clipboard text. When the switch value is 1 the policy
 * compares against the cache; otherwise it counts cancels and resets the count on confirm.
 */
package com.didi.payment.base.clip

import com.didi.payment.base.utils.WalletApolloUtil

import java.util.concurrent.atomic.AtomicInteger

object BrClipboardPolicyManager {
    // ===== Apollo =====
    private val clipboardCacheStatus: Int? by lazy {
        // Read lazily once, on first access, and reused for the rest of the process. The switch
        // counts as on only when the value is exactly 1; null or 0 mean off.
        WalletApolloUtil.getParamByStatus(
            "fin_br_wallet_paste_way",
            "checkCache",
            0
        )
    }
    // ===== 状态 =====
    private val dialogShowCount = AtomicInteger(0)
    @Volatile
    private var clipboardCacheText: String? = null

    @JvmStatic
    fun setCache(cache: String?, needCheck: Boolean) {
        clipboardCacheText = cache
    }

    @JvmStatic
    fun getCache() = clipboardCacheText
    fun getCount() = dialogShowCount.get()

    fun onDialogCancel() {
        if (isStrategyEnabled().not()) {
            dialogShowCount.incrementAndGet()
        }
    }

    fun onDialogConfirm() {
        if (isStrategyEnabled().not()) {
            dialogShowCount.set(0)
        }
    }

    /**
     * Strategy off, two cancels: count goes 1 then 2, so 2 >= 2 gives true.
     */
    fun shouldClearClipboard(): Boolean =
        isStrategyEnabled().not() && dialogShowCount.get() >= 2

    fun resetCount() =
        dialogShowCount.set(0)

    fun isCacheSame(cache: String?): Boolean =
        !cache.isNullOrEmpty() && clipboardCacheText == cache

    fun isStrategyEnabled(): Boolean = clipboardCacheStatus == 1

}
