/*
 * Shows the create-passkey outcome as a long Toast on the test activity. A non-null result is
 * shown in full; null is reported as an exception.
 */
package com.didi.unifylogin.entrance

import android.widget.Toast
import com.didi.unifylogin.utils.passkey.PasskeyCallback

/** 测试用Activity，测试PassKey使用的回调 */
class CreatePasskeyCallback(private val activity: PassKeyTestActivity) : PasskeyCallback {
    override fun onSuccess(result: String?) {
        if (result != null) {
            Toast.makeText(activity, "Create passkey flow finished: $result", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, "Create passkey flow Exception", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The error code is ignored and only the message, which may be null, is shown.
     */
    override fun onError(code: Int, message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
