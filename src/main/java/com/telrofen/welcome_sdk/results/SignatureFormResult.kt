/*
 * Identity SDK: outcome of the signature step - its result code (BaseSignatureFormActivity
 * publishes it on cancel; the SDK's listener callbacks hand it on; no file reads more of it).
 */
package com.telrofen.welcome_sdk.results

data class SignatureFormResult(val resultCode: ResultCode)
