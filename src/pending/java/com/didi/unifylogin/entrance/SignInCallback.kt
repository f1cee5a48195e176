/*
 * Shows a sign-in outcome as a long Toast. A null success result is reported as canceled or
 * failed, and onError shows only the message, dropping the code.
 */
package com.didi.unifylogin.entrance

import android.widget.Toast
import com.didi.unifylogin.utils.passkey.PasskeyCallback

/** 测试用Activity，测试PassKey使用的回调 */
class SignInCallback(private val activity: PassKeyTestActivity) : PasskeyCallback {
    override fun onSuccess(result: String?) {
        if (result != null) {
            Toast.makeText(activity, "Sign-in success: $result", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, "Sign-in canceled or failed", Toast.LENGTH_LONG).show()
        }
    }

    override fun onError(code: Int, message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
