/*
 * Runs a two-step authorization page for channel 261 and reports the outcome to its caller through
 * the activity result. On create or on a new intent it reads the source and sign parameters from
 * the intent, then asks NequiAuthVM for render info. It shows step one or step two from the
 * returned type. LiveData from the view model drives every exit: errors toast and finish, signLD
 * starts ChannelSignMgr.doSign, and pollingLD returns the sign parameters. currentStep records
 * which step is shown and controls analytics and back handling.
 */
package com.didi.payment.nequi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.lib.ui.R as USharpR
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.ui.event.EventObserver
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.base.CardBaseActivity
import com.didi.payment.nequi.utils.NequiOmegaUT
import com.didi.payment.nequi.utils.PhoneEncryptionUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import com.didi.sdk.view.titlebar.CommonTitleBar

@Router(host = "one", path = "/nequi_auth_page", scheme = ".*")
class NequiAuthActivity : CardBaseActivity<NequiAuthVM>(), IChannelSignHost {
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var titleBar: CommonTitleBar
    /**
     * Holds 1 while step one is shown and 2 while step two is shown; only the render observer
     * changes it.
     */
    private var currentStep: Int = 1
    /**
     * Defaults to 2. A value of 2 is tracked as "payment_method_management" and any other value as
     * "cashier_register".
     */
    private var sourceFrom = 2
    /**
     * Read from the intent and possibly replaced by the render response; it is returned to the
     * caller as the "authState" extra.
     */
    private var signNo: String? = null
    private var bizScope: String? = null
    private var signExtraInfo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nequi_auth)
        initView()
        // Assigned after initView and before initData, because initData calls vm.getRenderInfo and
        // would fail on an unset vm.
        vm = ViewModelProvider(this).get(NequiAuthVM::class.java)
        initData()
        subscribeUi(vm)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets initData read the new extras instead of the launching
        // ones; a fresh render request follows.
        setIntent(intent)
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Foreground and background switches are tracked only while step two is showing.
        if (currentStep == 2) {
            NequiOmegaUT.trackGuidePageSwitchBt("back_to_front")
        }
    }

    override fun onStop() {
        super.onStop()
        if (currentStep == 2) {
            NequiOmegaUT.trackGuidePageSwitchBt("front_to_back")
        }
    }

    private fun initData() {
        sourceFrom = intent.getIntExtra(CreditCardConstant.PARAM_DATA_SOURCE_FROM, 2)
        signNo = intent.getStringExtra("sign_no")
        bizScope = intent.getStringExtra("biz_scope")
        signExtraInfo = intent.getStringExtra("sign_extra_info")
        vm.getRenderInfo()
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        titleBar.setLeftImage(USharpR.drawable.gc_navigation_ic_arrow_left) { backClick() }
        loadingView = findViewById<WalletLoadingProgressBar>(R.id.loading_view)
        fragmentContainer = findViewById(R.id.fl_container)
    }

    override fun subscribeUi(vm: NequiAuthVM) {
        super.subscribeUi(vm)
        vm.netErrorLD.observe(this) { handleError(getString(R.string.one_payment_creditcard_global_net_connerror)) }
        vm.renderLD.observe(this) { data ->
            if (data.errNo == 0) {
                // Type 2 opens step two and any other non-null data opens step one. With errNo 0
                // and null data no fragment is shown.
                if (data.data?.type == 2) {
                    NequiOmegaUT.trackGuidePageSw(if (sourceFrom == 2) "payment_method_management" else "cashier_register")
                    currentStep = 2
                    // Response values overwrite the intent's only when non-null, so intent values
                    // survive an empty nequiBody.
                    data.data?.nequiBody?.signNo?.let { signNo = data.data?.nequiBody?.signNo }
                    data.data?.nequiBody?.bizScope?.let { bizScope = data.data?.nequiBody?.bizScope }
                    navigateToFragment(NequiStepTwoFragment.newInstance(sourceFrom))
                } else if (data.data != null) {
                    NequiOmegaUT.trackSignPageSw(if (sourceFrom == 2) "payment_method_management" else "cashier_register")
                    currentStep = 1
                    navigateToFragment(NequiStepOneFragment.newInstance(sourceFrom))
                }
            } else if (data.errNo == 10620) {
                WalletToast.toastSuccess(this, data.errMsg)
                setResult(Activity.RESULT_OK)
                this.finish()
            } else {
                handleError(data.errMsg)
            }
        }
        // The posted string goes under "input_info" with the encrypted AES key, and any sign
        // result, whatever its actionType, ends with RESULT_OK.
        vm.signLD.observe(this, EventObserver { info ->
            ChannelSignMgr.doSign(this, 261, sourceFrom, signExtraInfo, bizScope, mapOf("input_info" to info, "encrypt_key" to PhoneEncryptionUtils.getInstance().getEncryptedAesKey()), object : ChannelSignMgr.OnChannelSignListener() {
                override fun onResult(actionType: String, resultData: ResultTipDataFactory.ResultTipData) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        })

        vm.pollingLD.observe(this, EventObserver {
            val intent = Intent()
            // The sign number is returned under the "authState" key, next to the other sign
            // parameters.
            intent.putExtra("authState", signNo)
            intent.putExtra("bizScope", bizScope)
            intent.putExtra("channel_id", 261)
            intent.putExtra("sourceFrom", sourceFrom)
            intent.putExtra("signExtraInfo", signExtraInfo)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    private fun navigateToFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        val tag = fragment.javaClass.simpleName
        // A fragment is only shown again if it is already added under its simple class name tag;
        // otherwise it replaces the container content.
        if (fragment.isAdded && supportFragmentManager.findFragmentByTag(tag) != null) {
            transaction.show(fragment)
        } else {
            transaction.replace(R.id.fl_container, fragment, tag)
        }
        // Allowing state loss keeps a commit that arrives after the state is saved from throwing.
        transaction.commitAllowingStateLoss()
    }

    private fun handleError(msg: String?) {
        WalletToast.toastFail(this, msg)
        finish()
    }

    /**
     * On step two, back posts Event(1) to pollingLD, which returns the sign parameters. On step
     * one it finishes without setting a result.
     */
    private fun backClick() {
        if (currentStep == 2) {
            NequiOmegaUT.trackGuidePageCk("back")
            vm.pollingLD.value = Event(1)
        } else {
            NequiOmegaUT.trackSignPageCk("back")
            finish()
        }
    }

    override fun onBackPressed() {
        backClick()
        super.onBackPressed()
    }
}
