/*
 * Identity SDK: outcome of the ID's QR scan - the code and the value read (written from
 * QrScanPresenter and QRCodeScanActivity).
 */
package com.telrofen.welcome_sdk.results

data class QRScanResult @JvmOverloads constructor(
    val resultCode: ResultCode,
    val qrValue: String? = null
)
