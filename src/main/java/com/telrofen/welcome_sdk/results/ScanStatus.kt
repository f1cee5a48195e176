/*
 * Treats an IdScanResult as successful only when its scanStatus equals 0.
 */
package com.telrofen.welcome_sdk.results

fun IdScanResult.isScanSuccessful(): Boolean {
    return scanStatus == 0
}
