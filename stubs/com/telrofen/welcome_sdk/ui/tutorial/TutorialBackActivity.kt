/*
 * Stand-in for the identity-verification SDK's back-of-ID tutorial screen (TutorialBackActivity of
 * the Incode Welcome SDK, renamed under com.telrofen.welcome_sdk; there are no back tutorial
 * pages). It gets its presenter, TutorialSkipPresenter, through BackPresenterInjector. Continue
 * hands over to the ID capture (IncodeWelcome.startIdCapture); closing (shown when the common
 * config asks for a close button) or going back skips the back side through the presenter, whose
 * onFinished callback ends the screen.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R

class TutorialBackActivity : FragmentActivity(), TutorialView {

    @JvmField
    internal var presenter: TutorialSkipPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BackPresenterInjector.injectPresenter(this, TutorialSkipPresenter(
            IncodeWelcome.getInstance().getSessionProvider().getScanSession(),
            ServiceProvider.provideFromModule(SessionHolder(this))
        ))
        val continueButton = Button(this)
        continueButton.id = R.id.btnContinue
        continueButton.setText(R.string.onboard_sdk_tutorial_continue)
        continueButton.setOnClickListener {
            IncodeWelcome.getInstance().startIdCapture()
            finish()
        }
        val closeButton = Button(this)
        closeButton.id = R.id.btnClose
        closeButton.setText(R.string.onboard_sdk_tutorial_close)
        closeButton.setOnClickListener { presenter!!.cancel() }
        val commonConfig = IncodeWelcome.getInstance().getCommonConfig()
        closeButton.visibility = if (commonConfig?.isShowCloseButton == true) View.VISIBLE else View.GONE
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(closeButton)
        root.addView(continueButton)
        setContentView(root)
    }

    override fun onBackPressed() {
        presenter!!.cancel()
    }

    override fun onFinished() {
        finish()
    }
}
