/*
 * Stand-in for the identity-verification SDK's passport tutorial screen (TutorialPassportActivity
 * of the Incode Welcome SDK, renamed under com.telrofen.welcome_sdk).
 * It pages through the four passport tutorial pages (TutorialPassportAdapter) and
 * gets its presenter through PassportPresenterInjector. Continue hands over to
 * the ID capture (IncodeWelcome.startIdCapture); closing (shown when the common config asks for a
 * close button) or going back leaves the scan through IdScanResultPublisher, whose onFinished
 * callback ends the screen.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.tutorial.adapters.TutorialPassportAdapter

class TutorialPassportActivity : FragmentActivity(), TutorialView {

    @JvmField
    internal var presenter: IdScanResultPublisher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PassportPresenterInjector.injectPresenter(this, IdScanResultPublisher(
            IncodeWelcome.getInstance().getSessionProvider().getScanSession(),
            ServiceProvider.provideFromModule(SessionHolder(this))
        ))
        val pager = ViewPager(this)
        pager.id = View.generateViewId()
        pager.adapter = TutorialPassportAdapter(supportFragmentManager)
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
        closeButton.setOnClickListener { presenter!!.publishScanResult() }
        val commonConfig = IncodeWelcome.getInstance().getCommonConfig()
        closeButton.visibility = if (commonConfig?.isShowCloseButton == true) View.VISIBLE else View.GONE
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(closeButton)
        root.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(continueButton)
        setContentView(root)
    }

    override fun onBackPressed() {
        presenter!!.publishScanResult()
    }

    override fun onFinished() {
        finish()
    }
}
