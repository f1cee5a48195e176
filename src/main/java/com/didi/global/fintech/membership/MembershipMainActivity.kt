/*
 * Hosts the membership flow. On start it reads the requested MmbScreen and three Serializable
 * extras from the launching Intent, copies those extras into a Bundle, and shows the matching
 * fragment as the root. It then watches the shared view model's loading flag; once that flag turns
 * true, it returns RESULT_OK carrying the flag and finishes. Any action from the module view model
 * also finishes it. The shared view model is read from ViewModelHolder, so this activity shares
 * its state with anything else that reads that holder.
 */
package com.didi.global.fintech.membership

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.state.MmbScreen
import com.didi.global.fintech.membership.vm.SharedVM
import com.didi.membershiplogin.membership_user.MembershipParams
import membership.screen.MmbScreenFragmentMapper

@Router(host = "membership", path = "/main", scheme = ".*")
class MembershipMainActivity : BaseContainerActivity() {

    /**
     * Lazy, so ViewModelHolder is first read when sharedVM is first used, which is the loading
     * observer set up in onCreate.
     */
    private val sharedVmLazy = lazy { createSharedVM() }

    private val sharedVM by sharedVmLazy

    /**
     * The only caller passes true after checking it, so the "MmbMainActivityResult" extra always
     * carries true. The Bundle added alongside it is empty.
     */
    private fun finishWithResult(loading: Boolean) {
        val resultIntent = Intent()
        // 构建要返回的Bundle和set到Intent
        val resultBundle = Bundle()

        resultIntent.putExtra("MmbMainActivityResult", loading)
        resultIntent.putExtras(resultBundle)
        setResult(Activity.RESULT_OK, resultIntent)

        // Reset before finishing. Because the view model is shared, a loading value left true
        // would be delivered to the next observer of loading and finish that screen at once.
        sharedVM.resetLoading()

        finish()
    }

    private fun createSharedVM(): SharedVM {
        return ViewModelHolder.getSharedVM()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra is copied under the same key. A missing or wrongly typed extra becomes a null
        // entry, so the root fragment always sees the three keys.
        val data = Bundle().also { d ->
            val scene: LoginScene? = intent.getSerializableExtra("MembershipLoginScene") as? LoginScene
            d.putSerializable("MembershipLoginScene", scene)
            val actionData: ActionData? = intent.getSerializableExtra("MembershipActionData") as? ActionData
            d.putSerializable("MembershipActionData", actionData)
            val callParams: MembershipParams? =
                intent.getSerializableExtra("MembershipCallParams") as? MembershipParams
            d.putSerializable("MembershipCallParams", callParams)
        }
        // Every listed screen maps through MmbScreenFragmentMapper with the same data. A missing
        // or unrecognised screen shows no fragment and leaves the activity empty until one of the
        // observers below finishes it.
        when (intent.getSerializableExtra("MembershipScreen") as? MmbScreen) {
            MmbScreen.START -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.START), data)
            }

            MmbScreen.PHONE_INTEGRATE -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.PHONE_INTEGRATE), data)
            }

            MmbScreen.PRE_PHONE -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.PRE_PHONE), data)
            }

            MmbScreen.PHONE_INPUT -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.PHONE_INPUT), data)
            }

            MmbScreen.CODE -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.CODE), data)
            }

            MmbScreen.LANDING_PAGE -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.LANDING_PAGE), data)
            }

            MmbScreen.RETRIEVE -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.RETRIEVE), data)
            }

            MmbScreen.RETRIEVE_REMIND -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.RETRIEVE_REMIND), data)
            }

            MmbScreen.PASSWORD -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.PASSWORD), data)
            }

            MmbScreen.CAPTCHA -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.CAPTCHA), data)
            }

            MmbScreen.FACE -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.FACE), data)
            }

            MmbScreen.TERMINAL -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.TERMINAL), data)
            }

            MmbScreen.AGREEMENT_PAGE -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.AGREEMENT_PAGE), data)
            }

            MmbScreen.BIO_REGISTER -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.BIO_REGISTER), data)
            }

            MmbScreen.BIO_LOGIN -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.BIO_LOGIN), data)
            }

            MmbScreen.BIO_OTP -> {
                attachRootFragment(MmbScreenFragmentMapper.toFragmentClass(MmbScreen.BIO_OTP), data)
            }

            else -> {

            }
        }

        // Only true finishes the activity; false or null leave it open.
        sharedVM.loadingState.observe(this) {
            if (it == true) {
                finishWithResult(it)
            }
        }

        // Any emitted action finishes without setting a result, unlike the loading path, which
        // sets RESULT_OK.
        activityActionVM.actions.observe(this) {
            finish()
        }
    }
}
