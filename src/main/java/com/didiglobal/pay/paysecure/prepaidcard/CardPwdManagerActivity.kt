/*
 * Host page of the prepaid card's PIN flow (started by CardPwdNavigator and the PIN dialog's
 * forgot-PIN path). Its extras name the card, the flow's session and scene, and the mode: 1 set a
 * PIN, 2 check the PIN, 4 set a new PIN after it was forgotten (scene forget_password), 5 the
 * introduction first; any other mode sets a PIN. The flow's pages run in fl_root; finish hands the
 * flow's result to the caller's ResultCallback2 once (1 done, 3 start again, 0 left).
 */
package com.didiglobal.pay.paysecure.prepaidcard

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.didiglobal.pay.paysecure.prepaidcard.R

class CardPwdManagerActivity : FragmentActivity() {

    private var result = RESULT_LEFT
    private var delivered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prepaid_card_pwd_activity)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CardPwdNavigator.popOrFinish(supportFragmentManager, this@CardPwdManagerActivity)
            }
        })
        if (savedInstanceState == null) {
            CardPwdNavigator.replaceWithFragment(
                supportFragmentManager,
                pageOf(intent.getIntExtra("card_mode_key", 1)),
                false,
                intent.getStringExtra("card_id"),
                intent.getStringExtra("session_id"),
                intent.getStringExtra("scene") ?: "set_password"
            )
        }
    }

    /** Ends the flow with the given result (RESULT_DONE, RESULT_RETRY, RESULT_LEFT). */
    fun finishWith(code: Int) {
        result = code
        finish()
    }

    override fun finish() {
        super.finish()
        if (!delivered) {
            delivered = true
            val callback = CardPwdNavigator.resultCallback
            CardPwdNavigator.resultCallback = null
            callback?.onResult(result)
        }
    }

    companion object {
        const val RESULT_LEFT = 0
        const val RESULT_DONE = 1
        const val RESULT_RETRY = 3

        /** The first page of a mode (the page types of CardPwdNavigator). */
        fun pageOf(mode: Int): Int = when (mode) {
            2 -> 2
            4 -> 3
            5 -> 5
            else -> 1
        }
    }
}
