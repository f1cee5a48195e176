/*
 * Keeps the last pay info of each pay entry in memory, by the entry's key (its session or trade
 * id), so a page opened later in the same flow (confirm, policy) starts from what an earlier page
 * loaded instead of asking again.
 */
package app.cashier3

import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import java.util.concurrent.ConcurrentHashMap

class PayInfoStore private constructor() {

    private val payInfos = ConcurrentHashMap<String, PayInfoResponse>()

    /** The pay info last kept under key; null for a null key or one never stored. */
    fun getPayInfo(key: String?): PayInfoResponse? = key?.let { payInfos[it] }

    fun putPayInfo(key: String, payInfo: PayInfoResponse) {
        payInfos[key] = payInfo
    }

    fun removePayInfo(key: String?) {
        key?.let { payInfos.remove(it) }
    }

    companion object {
        private val instance = PayInfoStore()

        @JvmStatic
        fun getInstance(): PayInfoStore = instance
    }
}
