/*
 * Shows the payment channels a newly registered rider can bind and returns the chosen channel to
 * the caller. onCreate runs initData, then initView, then subscribeUi, then loadData, because the
 * views read the launch flags and the observer must be attached before the list loads. Tapping the
 * card channel opens add-card, and its outcome returns through onActivityResult. Other channels
 * open the cash verify page or, for skip-eligible new users, the welcome or main flow; those
 * results come back through router callbacks. Every finishing path puts the channel id under
 * KEY_CHANNEL_ID and may report the choice to RiderPaymentService.
 */
package com.didi.payment.creditcard.registersign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.RouterCallback
import com.didi.global.widget.registercoupon.CouponSceneManager
import com.didi.global.widget.registercoupon.RegisterCouponLargeView
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.base.CardBaseActivity
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import com.didi.payment.creditcard.registersign.model.RegisterSignListResp
import com.didi.payment.creditcard.registersign.module.NetErrModule
import com.didi.payment.creditcard.registersign.promocode.PromocodeView
import com.didi.payment.creditcard.registersign.service.RiderPaymentService
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import com.didi.unifylogin.api.LoginApiConfig2
import com.didichuxing.foundation.spi.ServiceLoader
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import app.login.callback.LoginResultListener
import org.greenrobot.eventbus.EventBus
import router.UrlRouter

/**
 * 描述：注册引导绑卡页面
 */
@Router(scheme = ".*", host = "one", path = "/global_register_sign_page")
class GlobalRegisterSignListActivity :
    CardBaseActivity<GlobalRegisterSignListVM>() {
    /**
     * Read from the intent in initData. It is passed to the VM, used as the add-card resource
     * (defaulting to "1"), and sent with click tracking.
     */
    private var resourceId: String? = null

    /**
     * Gates the coupon card, promocode loading and the no-argument reportPaymentVerified.
     */
    private var isFromLogin = false
    private var skip: TextView? = null
    private var ivBack: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var promocodeView: PromocodeView? = null
    /**
     * Together with userType 100 or 200, this forms the skip-eligible new-user condition repeated
     * in the click handler, the skip button, the arrow visibility and onActivityResult.
     */
    private var isKip = false
    private var userType: Int? = null
    /**
     * Defaults to true when the extra is absent. It chooses the welcome page over the main-page
     * handoff.
     */
    private var showWelcomePage: Boolean? = null
    private var registerCouponLargeView: RegisterCouponLargeView? = null
    /**
     * Assigned in initView, so it must not be read before onCreate has run.
     */
    private lateinit var netErrModule: NetErrModule

    /**
     * The listener reads the activity fields at click time, so it sees the values set by initData,
     * not those present when the field was initialised.
     */
    private val adapter =
        GlobalRegisterSignListAdapter(object : GlobalRegisterSignListAdapter.IItemClickListener {
            override fun onItemClick(itemData: RegisterSignListResp.ItemData) {
                //信用卡通道跳转绑定信用卡页面，其他通道跳转验证页面
                if (itemData.channelId == CHANNEL_ID_CARD) {
                    //绑定信用卡通道
                    go2SignCreditCardPage()
                    //通知登录框已经处理了完成
                    reportPaymentVerified(false, itemData.channelId)
                } else {
                    // Example: isKip true, userType 200 and showWelcomePage true lead to the
                    // welcome page with scene "cash". The early return keeps the tracking call
                    // below from firing twice, and needSign is not checked on this path.
                    if (isKip && (userType == USER_TYPE_NEW || userType == USER_TYPE_NEW_POTENTIAL)) {
                        if (showWelcomePage == true) {
                            go2WelcomePage("cash", itemData.channelId)
                        } else {
                            go2MainPage("cash", itemData.channelId);
                        }
                        //通知登录框已经处理了完成
                        reportPaymentVerified(false, itemData.channelId)
                        RegisterSignUT.trackChannelCk(itemData, resourceId)
                        return
                    }
                    // A channel with needSign true gets no navigation here; only the click is
                    // tracked.
                    if (!itemData.needSign) {
                        go2VerifyPage(itemData.channelId)
                    }
                }
                RegisterSignUT.trackChannelCk(itemData, resourceId)
            }
        })

    @Suppress("DEPRECATION")
    fun initData() {
        resourceId = intent.getStringExtra(PARAM_RESOURCE_ID)
        isFromLogin = intent.getBooleanExtra(PARAM_IS_FROM_LOGIN, false)
        // A missing userType becomes -1, which matches neither new-user type, so the skip paths
        // stay off.
        userType = intent.getIntExtra(PARAM_USER_TYPE, -1)
        isKip = intent.getBooleanExtra(PARAM_IS_SKIP, false)
        showWelcomePage = intent.getBooleanExtra(PARAM_SHOW_WELCOME_PAGE, true)
        // vm must be set here, before subscribeUi and loadData in onCreate use it.
        vm = ViewModelProvider(this).get(GlobalRegisterSignListVM::class.java)
        vm.resourceId = resourceId
    }

    fun initView() {
        // The `!!` throws if the layout lacks this ViewStub.
        netErrModule = NetErrModule.create(
            this,
            findViewById<ViewStub>(R.id.register_sign_net_err_vb)!!
        )


        //优惠券大卡
        registerCouponLargeView = findViewById(R.id.f_register_coupon_large_view)
        // The coupon card shows only when the page came from login and the scene manager has
        // loaded; otherwise it is hidden.
        if (isFromLogin && CouponSceneManager.getInstance().isLoaded) {
            registerCouponLargeView?.visibility = View.VISIBLE
            val textLines = CouponSceneManager.getInstance().getLinesForScene("pay_list")
            registerCouponLargeView?.bindData(
                CouponSceneManager.getInstance().logo,
                CouponSceneManager.getInstance().backgroundColor,
                textLines)
            val params = mutableMapOf<String, Any>()
            params["page"] = "pay_list"
            // Sends 0 when the scene has no lines.
            params["rotatedtext_num"] = textLines?.size ?: 0
            FinOmegaSDK.trackEvent("ibt_gp_log_rewardinfo_sw", params)
        } else {
            registerCouponLargeView?.visibility = View.GONE
        }


        ivBack = findViewById(R.id.register_sign_list_back)

        // Back returns RESULT_CANCELED with an empty intent, so the caller receives no channel id.
        ivBack?.setOnClickListener(object : DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                val result = Intent()
                setResult(Activity.RESULT_CANCELED, result)
                finish()
            }
        })

        skip = findViewById(R.id.register_sign_list_skip)
        // Skip is shown only to skip-eligible new users, and the item right arrow follows the same
        // condition below.
        if (isKip && (userType == USER_TYPE_NEW || userType == USER_TYPE_NEW_POTENTIAL)) {
            skip?.visibility = View.VISIBLE
        } else {
            skip?.visibility = View.GONE
        }
        // Skip passes channel -1 and reports isSkip true, which maps to PAYMENT_METHOD_SKIP.
        skip?.setOnClickListener(object : DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                if (showWelcomePage == true) {
                    go2WelcomePage("skip", -1)
                } else {
                    go2MainPage("skip", -1)
                }

                //通知登录框已经处理了完成
                reportPaymentVerified(true, -1)
                val param = hashMapOf<String, Any>()
                param["page"] = "signup"
                OmegaSDKAdapter.trackEvent("ibt_gp_payment_type_select_skip_ck", param)
            }
        })
        adapter.setRightArrowVisibility(isKip && (userType == USER_TYPE_NEW || userType == USER_TYPE_NEW_POTENTIAL))
        loadingView = findViewById<WalletLoadingProgressBar>(R.id.register_sign_list_loading)
        recyclerView = findViewById(R.id.register_sign_recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter

        promocodeView = findViewById(R.id.register_promocode_view)
    }


    /**
     * Nothing is finished here directly. The page closes with RESULT_OK and the channel id only
     * when the registered login listener's onSuccess fires; onCancel leaves it open. The scene
     * argument is not used.
     */
    private fun go2MainPage(scene: String, channelId: Int) {
        LoginApiConfig2.getInstance().addLoginResultListener(object : LoginResultListener {
            override fun onSuccess(activity: Activity?, tips: String?) {
                //在登录成功里边再关闭页面
                val result = Intent()
                result.putExtra(KEY_CHANNEL_ID, channelId)
                setResult(Activity.RESULT_OK, result)
                finish()
            }

            override fun onCancel() {

            }
        })
        // The string event is posted after the listener is registered, so a success that follows
        // the event can still close this page.
        val registerSignComplete = "com.didi.sdk.verify.complete.skip"
        EventBus.getDefault().post(registerSignComplete);
    }


    /**
     * 跳转绑定信用卡页面
     */
    private fun go2SignCreditCardPage() {
        // A null resourceId is sent as "1".
        val param = DidiGlobalAddCardData.AddCardParam().apply {
            resourceId = this@GlobalRegisterSignListActivity.resourceId ?: "1"
        }
        // The add-card result arrives in onActivityResult under request code 100.
        DidiCreditCardFactory.createGlobalCreditCardApi().startAddCreditCardActivity(
            this,
            REQ_CODE_ADD_CARD,
            param
        )
    }

    /**
     * 跳转非信用卡验证页面
     */
    private fun go2VerifyPage(channelId: Int) {
        // The result arrives in this callback, not in onActivityResult. RESULT_OK and RESULT_SKIP
        // (1) are passed back with the channel id and then reported; any other code leaves the
        // list open.
        UrlRouter
            .route("globalOneTravel://one/cashVerify")
            .putExtra("DRouter_start_activity_request_code", REQ_CODE_VERIFY)
            .start(this,
                object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        val result = Intent()
                        result.putExtra(KEY_CHANNEL_ID, channelId)
                        if (resultCode == Activity.RESULT_OK) {
                            setResult(Activity.RESULT_OK, result)
                            reportPaymentVerified()
                            finish()
                        } else if (resultCode == RESULT_SKIP) {
                            setResult(RESULT_SKIP, result)
                            reportPaymentVerified()
                            finish()
                        }
                    }
                })

    }

    /**
     * 跳转欢迎页面，设置支付方式页面
     */
    private fun go2WelcomePage(scene: String, channelId: Int) {
        // Only RESULT_OK from the welcome page finishes this one, and this path makes no payment
        // report because the caller already reported.
        UrlRouter
            .route("globalOneTravel://one/skipWelcomeActivity")
            .putExtra(KEY_CHANNEL_ID, channelId)
            .putExtra(KEY_SCENE, scene)
            .start(this,
                object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        val result = Intent()
                        result.putExtra(KEY_CHANNEL_ID, channelId)
                        if (resultCode == Activity.RESULT_OK) {
                            setResult(Activity.RESULT_OK, result)
                            finish()
                        }
                    }
                })
    }

    /**
     * Only a successful add-card is handled; a cancelled add-card leaves the list showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_ADD_CARD && resultCode == Activity.RESULT_OK) {
            // Skip-eligible new users continue to the welcome or main flow with channel 150.
            // Everyone else finishes at once with channel 150 and a login-gated report.
            if (isKip && (userType == USER_TYPE_NEW || userType == USER_TYPE_NEW_POTENTIAL)) {
                if (showWelcomePage == true) {
                    go2WelcomePage(KEY_CHANNEL_ID, CHANNEL_ID_CARD)
                } else {
                    go2MainPage(KEY_CHANNEL_ID, CHANNEL_ID_CARD)
                }
            } else {
                val result = Intent()
                result.putExtra(KEY_CHANNEL_ID, CHANNEL_ID_CARD)
                setResult(Activity.RESULT_OK, result)
                reportPaymentVerified()
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_register_sign_list)
        initData()
        initView()
        // The observer is attached before loadData so the first emitted list reaches the adapter.
        subscribeUi(vm)
        vm.loadData()
    }


    override fun subscribeUi(vm: GlobalRegisterSignListVM) {
        super.subscribeUi(vm)
        // Each emission replaces the adapter data and, when the page came from login, reloads the
        // promocode view.
        vm.dataLst.observe(this, Observer {
            adapter.setData(it)
            if (isFromLogin) {
                promocodeView?.loadData()
            }
        })
    }

    /**
     * Public, argument-free report that does something only when the page came from login, and
     * only if a provider is registered.
     */
    fun reportPaymentVerified() {
        if (isFromLogin) {
            ServiceLoader.create(RiderPaymentService::class.java).provider?.let {
                it.onPaymentVerified()
            }
        }
    }

    /**
     * Unlike the public variant, this report ignores isFromLogin. It converts isSkip into the
     * selected or skip constant and sends it with the channel id. A null provider means nothing is
     * sent.
     */
    private fun reportPaymentVerified(
        isSkip: Boolean,
        channelId: Int,
    ) {
        ServiceLoader.create(RiderPaymentService::class.java).provider?.let {
            val selectType = if (isSkip) {
                PAYMENT_METHOD_SKIP
            } else {
                PAYMENT_METHOD_SELECTED
            }
            it.onPaymentVerified(selectType, channelId)
        }
    }

    companion object {
        const val PARAM_RESOURCE_ID = "param_resource_id"


        /**
         * Values 100 and 200 mark new users who may skip binding.
         */
        const val PARAM_USER_TYPE = "userType" //用户注册位置
        const val PARAM_IS_SKIP = "isRegisterSkip" //从新增引导页进入,判断逻辑功能是否跳过
        const val PARAM_SHOW_WELCOME_PAGE = "showWelcomePage"

        const val PARAM_IS_FROM_LOGIN = "isFromLogin"
        /**
         * 新用户的userType
         */
        const val USER_TYPE_NEW = 100
        const val USER_TYPE_NEW_POTENTIAL = 200

        /**
         * The request code for cash verify is passed through the router extra, while add-card uses
         * 100.
         */
        private const val REQ_CODE_VERIFY = 200

        //除了信用卡外，我们认为其它通道需要验证手机号，所以跳转验证页面
        private const val CHANNEL_ID_CARD = 150

        private const val REQ_CODE_ADD_CARD = 100

        /**
         * Returned to the caller when verify reports a skip, alongside the usual channel id.
         */
        const val RESULT_SKIP = 1

        /**
         * Every result intent that carries a channel puts it under this key; the skip button's
         * flow passes -1.
         */
        const val KEY_CHANNEL_ID = "key_channel_id"
        const val KEY_SCENE = "key_scene"

        /**
         * Value sent to RiderPaymentService by the private report, chosen from its isSkip flag.
         */
        const val PAYMENT_METHOD_SELECTED = "payment_method_select"
        const val PAYMENT_METHOD_SKIP = "payment_method_skip"

    }
}
