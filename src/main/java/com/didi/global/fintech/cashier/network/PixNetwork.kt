/*
 * The Pix open-banking requests' network, one per process, made on first use from the
 * application context.
 */
package com.didi.global.fintech.cashier.network

import android.content.Context

class PixNetwork private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: PixNetwork? = null

        @JvmStatic
        fun getInstance(context: Context): PixNetwork =
            instance ?: synchronized(this) {
                instance ?: PixNetwork(context.applicationContext ?: context).also { instance = it }
            }
    }
}
