/*
 * A headless fragment that runs one payment-channel signing flow for its host activity. injectIn
 * or newInstance pack the inputs into arguments, and onCreate reads them and starts signing
 * through ChannelSignFlowVM on first creation only. onViewCreated then subscribes to the view
 * model's event streams, which drive the loading UI, jumps to external apps, in-app routes, an H5
 * page or a WeChat auth screen, and the failure and success tips. Auth results from those screens
 * come back through activity-result callbacks and go to doVerify. On success the fragment notifies
 * its listeners and removes itself by tag.
 */
package com.didi.payment.base.sign

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.didi.drouter.router.k
import com.didi.payment.base.sign.biz.ChannelSignLoadingBiz
import com.didi.payment.base.sign.biz.ChannelSignTipBiz
import com.didi.payment.base.sign.utils.ChannelSignUT
import com.didi.payment.base.sign.utils.TipDataParser
import com.didi.payment.base.ui.FinBaseFragment
import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.ui.event.EventObserver
import com.didi.payment.ut.log.FinLogUT
import com.didiglobal.passenger.wxapi.WXEntryActivity
import router.UrlRouter
import java.io.Serializable

/**
 * Bundle keys written by newInstance and read back in onCreate, so both sides must use the same
 * constants.
 */
private const val PARAM_CHANNEL_ID = "param_channel_id"
private const val PARAM_SOURCE_FROM = "param_source_from"
private const val PARAM_SIGN_EXTRA_INFO = "param_sign_extra_info"
private const val PARAM_EXTRA_PAIR_DATA = "param_extra_pair_data"
private const val PARAM_BIZ_SCOPE = "param_biz_scope"

/**
 * The single tag injectIn and finishSignFlow use to find the current flow, so at most one flow
 * fragment is expected per activity.
 */
const val FRAGMENT_TAG_CHANNEL_SIGN = "fragment_tag_channel_sign_flow"

const val EXTRA_PAIR_KEY_INPUT_INFO = "input_info"
const val EXTRA_PAIR_KEY_ENCRYPT_KEY = "encrypt_key"

class ChannelSignFlowFragment : FinBaseFragment() {

    private var channelId: Int = 0
    private var bizScope : String? = null
    private var sourceFrom: Int = 0
    private var signExtraInfo: String? = null

    /**
     * Stays an empty map unless onCreate finds a map under PARAM_EXTRA_PAIR_DATA.
     */
    private var extraPairData: Map<String, Any> = mutableMapOf()

    private var tipBiz: ChannelSignTipBiz? = null

    // viewModel
    private var signVM: ChannelSignFlowVM? = null

    // listener
    private var listener: ChannelSignMgr.OnSignFragmentListener? = null

    /**
     * Lazy, so the fragment's context is read only when loading first shows, which is after the
     * fragment is attached.
     */
    private val loadingBiz by lazy {
        ChannelSignLoadingBiz(context, this)
    }
    // 微信授权
    private val wxLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "jumpInnerToWxAuth resultCode=${it.resultCode}")
        // Only RESULT_OK continues the flow: the returned auth_sign_no goes to doVerify with an
        // empty auth code, and a missing extra becomes "". Other result codes are only logged.
        if (it.resultCode == Activity.RESULT_OK) {
            signVM?.let { vm ->
                val signNo = it.data?.getStringExtra("auth_sign_no") ?: ""
                vm.doVerify(channelId, "", signNo, bizScope)
            }
        }
    }

    /**
     * Looks up the fragment by tag rather than using this, and does nothing when detached from an
     * activity or when no fragment holds the tag.
     */
    private fun finishSignFlow() {
        val existFragment = activity?.supportFragmentManager?.findFragmentByTag(
            FRAGMENT_TAG_CHANNEL_SIGN
        )
        if (existFragment != null) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(existFragment)?.commit()
        }
    }


    /**
     * "retry" reruns doSign with the same inputs onCreate used. "close", null or any other action
     * does nothing here.
     */
    private fun handleErrTipBtnClk(action: String?) {
        when(action) {

            "retry" -> {
                signVM?.doSign(channelId, sourceFrom, signExtraInfo, bizScope, extraPairData)
            }
            "close" -> {

            }
        }
    }

    /**
     * Does nothing if no view model was obtained. It observes with viewLifecycleOwner, so it must
     * run only after the view exists, which is why onViewCreated calls it.
     */
    private fun subscribeUi() {
        val vm = signVM ?: return
        // loading
        vm.isLoadingLD.observe(viewLifecycleOwner, Observer {
            if (it) {
                loadingBiz.showLoading()
            } else {
                loadingBiz.hideLoading()
            }
        })
        // app 出栈
        vm.jumpAppEventLD.observe(viewLifecycleOwner, EventObserver {
            // The event payload is used as a URI for an ACTION_VIEW intent, handing control to
            // whichever app handles it.
            val uri = Intent(Intent.ACTION_VIEW)
            uri.data = Uri.parse(it)
            try {
                startActivity(uri)
            } catch (e: ActivityNotFoundException) {
                FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "JumpAppException:$channelId")
            }
        })
        // app内 路由跳转
        vm.jumpInnerAppEventLD.observe(viewLifecycleOwner, EventObserver { url ->
            try {
                // On RESULT_OK the route's auth_code and state extras are passed to doVerify, and
                // a missing extra becomes "". An exception from building or launching the route is
                // logged with the channel id and dropped.
                UrlRouter.build(url).B(context, object : k.a_2() {
                    override fun onActivityResult(resultCode: Int, result: Intent?) {
                        FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "jumpInnerApp resultCode=${resultCode}")
                        if (resultCode == Activity.RESULT_OK) {
                            val authCode = result?.getStringExtra("auth_code") ?: ""
                            val state = result?.getStringExtra("state") ?: ""
                            vm.doVerify(channelId, authCode, state, bizScope)
                        }


                    }

                })
            } catch (e: Exception) {
                FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "InnerAppException:$channelId")
            }

        })
        // app内 h5 页面
        vm.jumpInnerWebH5LD.observe(viewLifecycleOwner, EventObserver {
            try {
                // The URL goes to the cashier web route as its "url" parameter. No result is read
                // back, so this path never calls doVerify.
                UrlRouter.build("GlobalCashier://one/cashier_drawer_web_activity").p("url", it)
                    .A(context)
            } catch (e: Exception) {
                FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "InnerWebH5Exception")
            }

        })
        // app内 微信授权
        vm.jumpInnerToWxAuthLD.observe(viewLifecycleOwner, EventObserver {
            // Skipped when the fragment has no context. The event's session fields become intent
            // extras, and the result returns to wxLauncher.
            context?.let { ctx ->
                val intent = Intent(ctx, WXEntryActivity::class.java)
                intent.putExtra("session_id", it.sessionId)
                intent.putExtra("ext_info", it.extInfo)
                intent.putExtra("business_type", it.businessType)
                intent.putExtra("auth_sign_no", it.signNo)
                wxLauncher.launch(intent)
            }
        })
        // 签约失败
        vm.signErrEventLD.observe(viewLifecycleOwner, EventObserver { origin ->
            val errData = TipDataParser.handleTipData(channelId, origin)
            ChannelSignUT.traceSignFailSW(channelId, sourceFrom, errData)
            tipBiz?.showFailTip(context, errData, {
                ChannelSignUT.traceSignFailCK(errData.firstBtnTxt, channelId, sourceFrom, errData.errCode, errData.serviceCode)
                handleErrTipBtnClk(errData.firstBtnAction)
            }, {
                ChannelSignUT.traceSignFailCK(errData.secondBtnTxt, channelId, sourceFrom, errData.errCode, errData.serviceCode)
                handleErrTipBtnClk(errData.secondBtnAction)
            })
        })
        // 签约成功
        vm.signSucEventLD.observe(viewLifecycleOwner, EventObserver {
            // Order on success: trace, tip, host listener, the shared ChannelSignMgr event, and
            // finally removal of the fragment.
            ChannelSignUT.traceSignSucSW(channelId, sourceFrom)

            tipBiz?.showSucTip(context?.applicationContext, it)
            listener?.onChannelSignResult(it)
            ChannelSignMgr.signSucEventLD.value = Event(it)

            finishSignFlow()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity becomes the listener only if it implements the interface; otherwise
        // listener is null and only the ChannelSignMgr event reports success.
        this.listener = context as? ChannelSignMgr.OnSignFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            channelId = it.getInt(PARAM_CHANNEL_ID , 0)
            sourceFrom = it.getInt(PARAM_SOURCE_FROM, 0)
            signExtraInfo = it.getString(PARAM_SIGN_EXTRA_INFO)
            bizScope = it.getString(PARAM_BIZ_SCOPE)
            // An unchecked cast: a missing value or a value that is not a map falls back to an
            // empty map.
            extraPairData = it.getSerializable(PARAM_EXTRA_PAIR_DATA) as? MutableMap<String, Any> ?: mutableMapOf()
        }

        // The view model and tip helper are set up before signing starts. The savedInstanceState
        // check keeps a recreated fragment from calling doSign a second time.
        signVM = ChannelSignFlowVM.get(this)
        tipBiz = ChannelSignTipBiz(channelId)
        if (savedInstanceState == null ){
            FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "start sign flow")
            signVM?.doSign(channelId, sourceFrom, signExtraInfo, bizScope, extraPairData)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUi()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A bare View with no layout. It is non-null so that onViewCreated runs and a
        // viewLifecycleOwner exists for subscribeUi.
        return View(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the tip helper release whatever it holds once the fragment is destroyed.
        tipBiz?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.e("ddf", "onResume")
    }

    companion object {
        @JvmStatic
        fun injectIn(
            activity: FragmentActivity,
            channelId: Int,
            sourceFrom: Int,
            signExtraInfo: String? = "",
            bizScope: String? = null,
            extraPairData: Map<String, Any>
        ): ChannelSignFlowFragment {
            // The cast means a fragment of another type under the same tag counts as absent.
            val existFragment =
                activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CHANNEL_SIGN) as? ChannelSignFlowFragment
            // A new instance is always built. An existing flow is removed and replaced in a single
            // transaction. commitAllowingStateLoss lets this run after state is saved, and the
            // commit is asynchronous, so the returned fragment is not yet attached.
            val instance = newInstance(channelId, sourceFrom, signExtraInfo, bizScope , extraPairData)
            if (existFragment == null) {
                activity.supportFragmentManager.beginTransaction()
                    .add(instance, FRAGMENT_TAG_CHANNEL_SIGN)
                    .commitAllowingStateLoss()
            } else {
                activity.supportFragmentManager.beginTransaction()
                    .remove(existFragment)
                    .add(instance, FRAGMENT_TAG_CHANNEL_SIGN)
                    .commitAllowingStateLoss()
            }

            return instance
        }

        @JvmStatic
        fun newInstance(channelId: Int, sourceFrom: Int, signExtraInfo: String?, bizScope: String?, extraPairData: Map<String, Any>) =
            ChannelSignFlowFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_CHANNEL_ID, channelId)
                    putInt(PARAM_SOURCE_FROM , sourceFrom)
                    putString(PARAM_SIGN_EXTRA_INFO , signExtraInfo)
                    putString(PARAM_BIZ_SCOPE, bizScope)
                    // extraPairData must actually be Serializable, or this cast throws. A map from
                    // mutableMapOf qualifies.
                    putSerializable(PARAM_EXTRA_PAIR_DATA , extraPairData as Serializable)
                }
            }
    }
}
