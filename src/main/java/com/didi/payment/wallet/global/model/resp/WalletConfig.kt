/*
 * Keeps the scan configuration that the latest wallet home response carried, for the scan entry
 * to read; null until a home page has loaded one.
 */
package com.didi.payment.wallet.global.model.resp

object WalletConfig {
    private var scan: ScanConfig? = null

    @JvmStatic
    fun setScanConfig(config: ScanConfig?) {
        scan = config
    }

    @JvmStatic
    fun getScanConfig(): ScanConfig? = scan
}
