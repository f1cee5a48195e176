/*
 * Identity SDK: what every step result shares - its result code and, when the step failed, the
 * error (written from the video-selfie screen, which reads both off a fragment's result).
 */
package com.telrofen.welcome_sdk.results

open class BaseResult(open val resultCode: ResultCode, open val error: Throwable? = null)
