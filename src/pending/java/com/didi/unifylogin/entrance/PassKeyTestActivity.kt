/*
 * Builds a passkey test screen on a bottom-dialog layout: tapping the title switches the shared
 * rpId and opens the app's default-link settings, the cancel button creates a passkey, and the
 * confirm button signs in. All three listeners hold the same Ref.ObjectRef, so a title tap before
 * creating or signing in changes the rpId those calls use.
 */
package com.didi.unifylogin.entrance

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.didi.unifylogin.R
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import java.util.UUID
import kotlin.jvm.internal.Ref

/** 测试用Activity，测试PassKey */
class PassKeyTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_sdk_common_bottom_dialog)

        val userId = UUID.randomUUID().toString()
        val credential = CredentialManagerUtils(this)
        // 各点击事件共享同一个rpId，标题点击后会修改它
        val rpId = Ref.ObjectRef<String>()
        rpId.element = "oia.alpha.example"

        findViewById<TextView>(R.id.title).text = "Passkey 测试"
        findViewById<TextView>(R.id.title).setOnClickListener(OpenSettingsClickListener(rpId, this))

        // This stays empty and is passed to SignInClickListener by value, so sign-in always falls
        // back to a newly generated challenge.
        var challengeBase64 = ""
        findViewById<Button>(R.id.cancel_btn).text = "创建测试PassKey"
        findViewById<View>(R.id.cancel_btn).setOnClickListener(
          CreatePasskeyClickListener(credential, userId, "test@example.com", rpId, this)
        )

        findViewById<Button>(R.id.confirm_btn).text = "验证测试PassKey"
        findViewById<View>(R.id.confirm_btn).setOnClickListener(SignInClickListener(challengeBase64, credential, rpId, this))
    }
}
