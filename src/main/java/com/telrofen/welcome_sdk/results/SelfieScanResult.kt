/*
 * Identity SDK: outcome of the selfie scan - its result code (the SDK's listener callbacks hand it on;
 * no file reads more of it).
 */
package com.telrofen.welcome_sdk.results

data class SelfieScanResult(val resultCode: ResultCode)
