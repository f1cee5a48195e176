/*
 * Hosts the biometric flow, accepts only the "register" action and serves it by showing
 * BiometricRegisterFragment. Any value posted to activityActionVM.actions finishes the activity.
 */
package com.didi.global.fintech.membership.view.biometric

import android.os.Bundle
import com.didi.global.fintech.membership.base.BaseContainerActivity

class MembershipBiometricActivity : BaseContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "action" extra, or any value other than "register", throws and stops the
        // launch instead of showing an empty page.
        action = intent.getStringExtra("action") ?: throw RuntimeException("empty action")
        if (action != "register") {
            throw RuntimeException("unknown action")
        }
        attachRootFragment(BiometricRegisterFragment::class.java)
        activityActionVM.actions.observe(this) {
            finish()
        }
    }

    lateinit var action: String

    companion object {}
}
