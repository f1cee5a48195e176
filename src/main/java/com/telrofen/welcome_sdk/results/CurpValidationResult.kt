/*
 * Identity SDK: outcome of the CURP validation step - its result code (the SDK's listener callbacks hand it on;
 * no file reads more of it).
 */
package com.telrofen.welcome_sdk.results

data class CurpValidationResult(val resultCode: ResultCode)
