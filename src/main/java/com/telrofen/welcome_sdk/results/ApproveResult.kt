/*
 * Identity SDK: outcome of the approval step - its result code (the SDK's listener callbacks hand it on;
 * no file reads more of it).
 */
package com.telrofen.welcome_sdk.results

data class ApproveResult(val resultCode: ResultCode)
