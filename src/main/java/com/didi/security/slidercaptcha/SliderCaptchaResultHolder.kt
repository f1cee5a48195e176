/*
 * Keeps the outcome of one captcha run: the first submitted VerificationResult completes the
 * deferred, and later submissions are ignored. A CaptchaImpl callback can also be stored.
 */
package com.didi.security.slidercaptcha

import kotlinx.coroutines.CompletableDeferred

class SliderCaptchaResultHolder {
    private val resultChannel = CompletableDeferred<VerificationResult>()
    private var callback: SliderCaptchaService.CaptchaImpl? = null

    fun submitResult(result: VerificationResult) {
        if (!resultChannel.isCompleted)
            resultChannel.complete(result)
    }

    fun setCallback(callback: SliderCaptchaService.CaptchaImpl?) {
        this.callback = callback
    }

}
