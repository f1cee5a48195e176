/*
 * Handles the confirm button by running a passkey sign-in, building the request options from the
 * rpId read at click time and a challenge.
 */
package com.didi.unifylogin.entrance

import android.text.TextUtils
import android.view.View
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import kotlin.jvm.internal.Ref

/** 验证按钮的点击事件 */
internal class SignInClickListener(
    private val challenge: String,
    private val credentialUtils: CredentialManagerUtils,
    private val rpId: Ref.ObjectRef<String>,
    private val activity: PassKeyTestActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty challenge is replaced by generateChallenge(). The test activity always passes
        // an empty string, so each click gets a fresh challenge.
        val signInChallenge = if (TextUtils.isEmpty(challenge)) credentialUtils.generateChallenge() else challenge
        credentialUtils.signIn(
            options = credentialUtils.buildSignInOptions(rpId.element, signInChallenge),
            callback = SignInCallback(activity)
        )
    }
}
