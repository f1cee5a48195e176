/*
 * Identity SDK: outcome of the captcha step - its result code (the SDK's listener callbacks hand it on;
 * no file reads more of it).
 */
package com.telrofen.welcome_sdk.results

data class CaptchaResult(val resultCode: ResultCode)
