/*
 * Turns an optional tracking Bundle into a flat event-parameter map with a fixed set of keys, each
 * read as a string and defaulted when absent.
 */
package com.didi.payment.base.utils

import android.os.Bundle

class PixOmgUtil {

    companion object {
        const val PIX_ENTRY = "entry"
        const val PIX_PRODUCT_PROCESS = "product_process"
        const val KEY_RESOURCE_ID = "resource_id"
        const val PIX_INSTALLMENT = "pixInstallment"
        const val HIT_PIX_CONTACT_OPTIMIZATION = "hit_pix_contact_optimization"

        /**
         * LinkedHashMap keeps insertion order, so keys always come out in this order; a null
         * Bundle gives "" for every key except the installment flag.
         */
        fun getPixOmgMap(trackInfo: Bundle? = null): Map<String, Any> = LinkedHashMap<String, Any>().apply {
            this[PIX_ENTRY] = trackInfo?.getString(PIX_ENTRY) ?: ""
            this[PIX_PRODUCT_PROCESS] = trackInfo?.getString(PIX_PRODUCT_PROCESS) ?: ""
            // The camelCase "resourceId" wins over the snake_case key when both are set.
            this[KEY_RESOURCE_ID] = trackInfo?.getString("resourceId") ?: trackInfo?.getString(KEY_RESOURCE_ID) ?: ""
            this[HIT_PIX_CONTACT_OPTIMIZATION] =
                trackInfo?.getString(HIT_PIX_CONTACT_OPTIMIZATION) ?: ""
            // A missing or blank value becomes "0", so this key is never empty.
            this[PIX_INSTALLMENT] = if (trackInfo?.getString(PIX_INSTALLMENT).isNullOrBlank())
                "0" else trackInfo?.getString(PIX_INSTALLMENT).toString()
            this["intention_type"] = trackInfo?.getString("intention_type") ?: ""
        }
    }

}
