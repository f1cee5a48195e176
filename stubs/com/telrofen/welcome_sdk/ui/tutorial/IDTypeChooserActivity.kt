/*
 * Stand-in for the identity-verification SDK's ID type chooser screen (IDTypeChooserActivity of the
 * Incode Welcome SDK, renamed under com.telrofen.welcome_sdk). It
 * shows the chooser layout (IdTypeChooserBinding) and gets its presenter, TutorialPresenter,
 * through IdTypeChooserInjector with the view ModelProvider gives. A
 * choice is kept in the session as the first document's type and the section goes on with it
 * (IncodeWelcome.continueWithIdType); going back cancels the scan through the presenter, whose
 * onFinished callback ends the screen.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.databinding.IdTypeChooserBinding
import com.telrofen.welcome_sdk.modules.IdScan

class IDTypeChooserActivity : FragmentActivity(), TutorialFinishListener {

    @JvmField
    internal var presenter: TutorialPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IdTypeChooserInjector.injectPresenter(this, TutorialPresenter(
            IncodeWelcome.getInstance().getSessionProvider().getScanSession(),
            ModelProvider.provideFromModule(TutorialViewHolder(this))
        ))
        val binding = IdTypeChooserBinding.inflate(layoutInflater)
        binding.idButton.setOnClickListener { choose(IdScan.IdType.ID) }
        binding.passportButton.setOnClickListener { choose(IdScan.IdType.PASSPORT) }
        setContentView(binding.root)
    }

    private fun choose(type: IdScan.IdType) {
        presenter!!.selectIdType(type, IdCategory.FIRST)
        IncodeWelcome.getInstance().continueWithIdType(this, type)
        finish()
    }

    override fun onBackPressed() {
        presenter!!.cancelScan()
    }

    override fun onFinished() {
        finish()
    }
}
