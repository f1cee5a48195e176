/*
 * Stand-in for the identity-verification SDK's ID scan result (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk): the outcome of one document side. Its status is the scan status the
 * ScanStatus.isScanSuccessful reads (0 = the scan succeeded); the tutorials send -2
 * when the user leaves the scan from them.
 */
package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.modules.IdScan

class IdScanResult @JvmOverloads constructor(
    status: Int = 0,
    @JvmField var chosenIdType: IdScan.IdType? = null
) {
    @JvmField
    var scanStatus: Int = status
}
