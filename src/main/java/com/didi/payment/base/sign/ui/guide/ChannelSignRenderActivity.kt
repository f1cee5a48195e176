/*
 * Hosts a channel authorization screen: it reads channel, source, scope and extra sign info from
 * the launch extras into the view model, asks it to load render data, then puts a channel-specific
 * guide fragment into the container. A failed load either shows a toast and closes the screen, or
 * shows an error view whose refresh event reloads. A finished sign comes back through
 * onChannelSignResult, which returns it to the caller as RESULT_OK and finishes.
 */
package com.didi.payment.base.sign.ui.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.cashier.lib.ui.base.CashierCommonActivity
import com.didi.global.fintech.cashier.lib.ui.base.module.CashierCommonNetErrModule
import com.didi.global.fintech.cashier.lib.ui.kts.onDebounceClick
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.base.sign.R
import com.didi.payment.base.sign.ui.mercado.MercadoPagoRenderFragment
import com.didi.payment.base.sign.ui.wxpay.WxPayGuideFragment
import com.didi.payment.base.sign.utils.ChannelRenderUT
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.ui.event.EventObserver
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

/**
 * 授权渲染层
 */
@Router(scheme = ".*", host = "one", path = "/common_auth_guide_page")
class ChannelSignRenderActivity : CashierCommonActivity<ChannelSignRenderVM>(),
    IChannelSignHost, ChannelSignMgr.OnSignFragmentListener {

    private lateinit var closeBtn: ImageView
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var netErrViewStub: ViewStub

    /**
     * Set only for channel 265, and only when that fragment implements IChannelRenderListener;
     * while set, back handling is passed to it instead of being traced here.
     */
    private var listener: IChannelRenderListener? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_channel_sign_render
    }

    override fun initData() {
        subscribeUi(vm)
        vm.loadData()
    }

    override fun initListener() {

    }

    /**
     * vm is created here, and initView and initData both read it. Without extras the view model
     * keeps its defaults (sourceId 2, channelId 0); a missing int key reads as 0.
     */
    override fun initParamData(savedInstanceState: Bundle?) {
        vm = ViewModelProvider(this).get(ChannelSignRenderVM::class.java)
        intent.extras?.apply {
            vm.channelId = getInt("channel_id")
            vm.sourceId = getInt("source_id")
            vm.bizScope = getString("biz_scope")
            vm.signExtraInfo = getString("sign_extra_info")
        }
    }

    override fun initView() {
        closeBtn = findViewById(R.id.iv_left)
        closeBtn.onDebounceClick {
            onBackClick()
        }
        setLoadingView(findViewById<WalletLoadingProgressBar>(R.id.loading_view))
        fragmentContainer = findViewById(R.id.fl_container)
        netErrViewStub = findViewById(R.id.render_net_err_vb)
        // handleNetworkError shows this error view by setting isNetErrorLD to true, and the
        // refresh event observed in subscribeUi reloads the data.
        CashierCommonNetErrModule.bind(this, netErrViewStub, vm)
    }

    override fun onBackPressed() {
        onBackClick()
    }

    /**
     * The caller must read the result under the "resultData" key; the object has to be storable as
     * an Intent extra.
     */
    override fun onChannelSignResult(resultData: ResultTipDataFactory.ResultTipData) {
        val intent = Intent()
        intent.putExtra("resultData", resultData)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun subscribeUi(vm: ChannelSignRenderVM) {
        super.subscribeUi(vm)

        // A non-zero errNo goes to the error path with the server's message, so no fragment is
        // shown and no exposure is traced. Other channel ids show no fragment but are still
        // traced. Example: channelId 265 with sourceId 2 shows the MercadoPago fragment and traces
        // "payment_method_management".
        vm.renderLD.observe(this) { result ->
            if (result.errNo != 0) {
                vm.renderErrEventLD.value = Event(result.errMsg ?: "")
                return@observe
            }
            when (vm.channelId) {
                245 -> {
                    navigateToFragment(WxPayGuideFragment.newInstance())
                }
                265 -> {
                    val fragment = MercadoPagoRenderFragment.newInstance()
                    listener = fragment as? IChannelRenderListener
                    navigateToFragment(fragment)
                }
                278 -> {
                    navigateToFragment(WxPayGuideFragment.newInstance())
                }
            }
            ChannelRenderUT.traceSignRenderSW(
                vm.channelId,
                if (vm.sourceId == 2) "payment_method_management" else "cashier_register"
            )
        }
        vm.refreshNetLD.observe(this, EventObserver {
            vm.loadData()
        })
        vm.renderErrEventLD.observe(this, EventObserver { errMsg ->
            handleNetworkError(errMsg)
        })
    }

    /**
     * Channel 265 has no retry view: it toasts the message, or a fixed string when the message is
     * empty (the RPC failure path sends ""), then closes. Every other channel keeps the screen
     * open and shows the error view.
     */
    private fun handleNetworkError(it: String?) {
        when (vm.channelId) {
            265 -> {
                WalletToast.toastFail(
                    this,
                    if (TextUtils.isEmpty(it)) getString(R.string.Fintech_Payment_method_DgAX_aZHs) else it
                )
                finish()
            }
            else -> {
                vm.isNetErrorLD.value = true
            }
        }
    }

    /**
     * Fragments from newInstance are not yet added, so these calls take the replace branch; show
     * applies only to a fragment already added under its simple-name tag.
     */
    private fun navigateToFragment(fragment: Fragment) {
        val mFragmentManager = supportFragmentManager
        val mFragmentTransaction = mFragmentManager.beginTransaction()
        val fragmentTag = fragment::class.java.simpleName
        if (fragment.isAdded
            && mFragmentManager.findFragmentByTag(fragmentTag) != null
        ) {
            mFragmentTransaction.show(fragment)
        } else {
            mFragmentTransaction.replace(
                R.id.fl_container,
                fragment,
                fragmentTag
            )
        }
        // The commit goes through even after state is saved, but this change may then be lost if
        // the activity is restored.
        mFragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The close button and system back both end here and finish without setting a result. "back"
     * is traced only when no listener handles it.
     */
    private fun onBackClick() {
        if (listener != null) {
            listener?.onBackClick()
        } else {
            ChannelRenderUT.traceSignRenderCK(vm.channelId, "back")
        }
        finish()
    }

}
