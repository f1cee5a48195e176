/*
 * onEnter may receive a null verifier, and @Keep keeps this interface when code is shrunk.
 */
package com.didiglobal.scan.delegate

import androidx.annotation.Keep
import app.ui.pin.BiometricVerifier

@Keep
// 扫码识别后进入业务流程和离开时的操作，在caller层来实现
interface QRCodeProcessDelegate {

    fun onEnter(verifier: BiometricVerifier?)

    fun onLeave()
}
