/*
 * Builds a new fragment instance for a given flow state. Several states share one fragment class,
 * so the returned fragment alone does not show which state it was made for.
 */
package com.didiglobal.pay.paysecure.base

import androidx.fragment.app.Fragment
import com.didiglobal.pay.paysecure.ui.fragment.CreatePayPwdFragment
import com.didiglobal.pay.paysecure.ui.fragment.GateKeeperFragment
import com.didiglobal.pay.paysecure.ui.fragment.VerifyPayPwdFragment

object FragmentFactory {
    /**
     * Returns null for a null state and for STATE_REPEAT_PWD, since both fall to the else branch.
     * Callers must handle that null.
     */
    fun createFragment(state: ValmeRexState?): Fragment? {
        return when (state) {
            ValmeRexState.STATE_GATEKEEPER -> {
                GateKeeperFragment()
            }
            ValmeRexState.STATE_FORGOT_PWD -> {
                GateKeeperFragment()
            }
            ValmeRexState.STATE_SET_PWD -> {
                CreatePayPwdFragment()
            }
            ValmeRexState.STATE_VERIFY_OLD_PWD -> {
                CreatePayPwdFragment()
            }
            ValmeRexState.STATE_SET_NEW_PWD -> {
                CreatePayPwdFragment()
            }
            ValmeRexState.STATE_VERIFY_PWD -> {
                VerifyPayPwdFragment()
            }
            else -> null
        }
    }
}
