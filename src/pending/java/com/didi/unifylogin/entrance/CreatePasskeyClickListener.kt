/*
 * Handles the create button by registering a passkey for the fixed test user and email.
 */
package com.didi.unifylogin.entrance

import android.view.View
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import kotlin.jvm.internal.Ref

/** 创建按钮的点击事件 */
internal class CreatePasskeyClickListener(
  private val credentialUtils: CredentialManagerUtils,
  private val userId: String,
  private val email: String,
  private val rpId: Ref.ObjectRef<String>,
  private val activity: PassKeyTestActivity
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // The rpId is read at click time, so an earlier title tap changes it. Display name, challenge
    // and token are passed as null.
    credentialUtils.createPasskey(userId = userId, userEmail = email,
      rpId = rpId.element, userDisplayName = null, challenge = null, accessToken = null,
      callback = CreatePasskeyCallback(activity))
  }
}
