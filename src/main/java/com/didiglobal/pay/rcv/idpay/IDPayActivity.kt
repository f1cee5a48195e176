/*
 * Hosts the ID pay flow and turns its outcome into an activity result. onCreate reads TYPE: a
 * missing or "skip" value returns RESULT_OK at once, and any other value shows one fragment in
 * android.R.id.content. Fragments post IDPayFlowResult events to the shared IDPayVM, and the
 * activity routes each one here. An input result may lead on to the confirm page, or it may finish
 * the activity directly. Every finish returns the result under the "result" extra, or
 * RESULT_CANCELED.
 */
package com.didiglobal.pay.rcv.idpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.didi.payment.base.ui.event.EventObserver
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.idpay.IDBaseFragment.Companion.applySlideAnimation
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse

class IDPayActivity : FragmentActivity() {

    companion object {
        /**
         * Types other than input, confirm and webview are ignored, and the activity stays open.
         * For example, a successful "confirm" result finishes with RESULT_OK and the result, while
         * a failed one finishes with RESULT_CANCELED.
         */
        private fun routeResult(activity: IDPayActivity, result: IDPayFlowResult) {
            when (result.type) {
                "input" -> {
                    if (result.isSuccess) {
                        activity.handleInputResult(result)
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    }
                }

                "confirm", "webview" -> {
                    if (result.isSuccess) {
                        val data = Intent().apply {
                            putExtra("result", result)
                        }
                        activity.setResult(Activity.RESULT_OK, data)
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED)
                    }
                    activity.finish()
                }
            }
        }
    }

    private fun handleInputResult(result: IDPayFlowResult) {
        // Reads the launching intent's DATA extra; the onboarding page is shown only when
        // showOnboard is exactly true and onboardingPage is present, so a null showOnboard returns
        // the result directly.
        val info = intent?.getSerializableExtra("DATA") as? RCVIDPayAdditionalInfoResponse
        val onboardPage = info?.showOnboard
        val hasOnboardingPage = info?.onboardingPage != null
        if (onboardPage == true && hasOnboardingPage) {
            showFragment("confirm", mapOf("INPUT" to result.inputData))
        } else {
            val data = Intent()
            data.putExtra("result", result)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun showFragment(type: String, args: Map<String, String?>?) {
        val fragment = when (type) {
            "input" -> IDPayInputFragment()
            "confirm" -> IDPayConfirmFragment()
            "webview" -> IDPayWebViewFragment()
            else -> IDPayEmptyFragment()
        }
        // Each fragment starts from the launching intent's extras; if there are none, arguments is
        // null and the safe call below skips the extra strings.
        fragment.arguments = intent.extras
        args?.let { a ->
            a.forEach {
                fragment.arguments?.putString(it.key, it.value)
            }
        }
        val tag = "IDPayFragment"
        // A single shared tag keeps at most one flow fragment attached, and a new one replaces the
        // old in the same transaction.
        val cur = supportFragmentManager.findFragmentByTag(tag)
        if (cur == null) {
            // commitAllowingStateLoss lets the swap happen even after state was saved, at the cost
            // of the change not being restored.
            supportFragmentManager.beginTransaction().applySlideAnimation()
                .add(android.R.id.content, fragment, tag).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().applySlideAnimation()
                .remove(cur).add(android.R.id.content, fragment, tag).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_secure)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A light status bar appearance makes the status bar icons dark.
        val darkTextLight = true
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = darkTextLight

        // A missing TYPE counts as "skip", which finishes with a default IDPayFlowResult whose
        // isSuccess is true.
        val type = intent.getStringExtra("TYPE") ?: "skip"
        if (type == "skip") {
            val data = Intent()
            data.putExtra("result", IDPayFlowResult("skip"))
            setResult(Activity.RESULT_OK, data)
            finish()
            return
        }
        showFragment(type, null)

        // System back always cancels the whole flow, whatever fragment is showing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })

        // The observer is tied to this activity's lifecycle, and it reads the same IDPayVM
        // instance the fragments write to.
        ViewModelProvider(this).get(IDPayVM::class.java).resultLiveData.observe(
            this, EventObserver<IDPayFlowResult> { result ->
                routeResult(this@IDPayActivity, result)
            }
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the new data URI string is stored, or null if there is none; setIntent is not
        // called, so TYPE and DATA still come from the launching intent.
        ViewModelProvider(this).get(IDPayVM::class.java).lastInput = intent?.data?.toString()
    }
}
