/*
 * Singleton entry point for the user-facing cashier. init must run first: it stores the
 * Application and CashierConfig, applies the theme and sets up logging, and later calls read
 * application from it. Each start method reports an entry event built from the param's biz line
 * and its from_type and pay_scene extras. It then hands off to a CashierNavigator or, for
 * startScenePay, a PayLauncher; both are resolved when the singleton is created. With a
 * VerifyCallback, the launch waits behind a loading indicator until a pay-state check returns
 * true.
 */
package com.didi.global.fintech.cashier.user.facade

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cashier.navigation.CashierNavigator
import app.cashier.navigation.PayLauncher
import logging2.AppLogger
import module.CashierModuleBase
import module.ModuleRegistry
import cashier.theme.ThemeManager
import cashier.track.CashierTracker2 as CashierTracker
import com.didi.global.fintech.cashier.base.module.GlobalCashierModuleType
import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum
import com.didi.global.fintech.cashier.user.bridge.PaymentModule
import com.didi.global.fintech.cashier.user.model.CashierEnv
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import com.didi.global.fintech.cashier.user.model.ThirdParty
import com.didi.global.fintech.cashier.user.model.ThirdPartyAbility
import com.didi.global.fintech.cashier.user.theme.ThemeType
import com.didi.onehybrid.FusionEngine
import com.didichuxing.foundation.spi.ServiceLoader
import com.didi.sdk.util.SystemUtil
import com.didi.payment.base.tracker.PayTracker
import global.didi.pay.threeds.utils.ThreeDSUtils

/**
 * Start methods differ only in host type, the delegate method called and the scene label sent to
 * PayTracker.
 */
class CashierFacade private constructor() : CashierService {
    /**
     * 全局 Application
     */
    @get:JvmName("application")
    lateinit var application: Application

    fun getApplication(): Application = application

    fun getContext(): Context = application
    /**
     * Set only by init; reading it or application earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var initConfig: CashierConfig
    /**
     * This default reaches ThemeManager only once setTheme runs, which init always does.
     */
    @get:JvmName("theme")
    var theme: ThemeType = ThemeType.THEME_99
        private set
    private var configurationListener: ConfigurationListener? = null
    /**
     * A null navigator turns every navigator-based start, including the verification check, into a
     * silent no-op.
     */
    private var paymentDelegate: CashierNavigator? = ServiceLoader.create(CashierNavigator::class.java).getProvider()
    private val scenePayDelegate: PayLauncher? = ServiceLoader.create(PayLauncher::class.java).getProvider()
    companion object {
        @JvmStatic
        fun getInstance(): CashierFacade {
            return INSTANCE
        }

        @get:JvmName("instance")
        val instance: CashierFacade
            get() = INSTANCE

        private val INSTANCE = CashierFacade()
    }

    fun getTheme(): ThemeType {
        return theme
    }

    /**
     * Keeps the field and ThemeManager in step by mapping ThemeType.type through
     * ThemeEnum.fromType.
     */
    fun setTheme(value: ThemeType) {
        this.theme = value
        ThemeManager.theme = ThemeEnum.fromType(value.type)
    }


    fun setConfigurationListener(configurationListener: ConfigurationListener?) {
        this.configurationListener = configurationListener
    }

    fun getConfigurationListener(): ConfigurationListener? {
        return configurationListener
    }


    /**
     * 启动收银台业务
     * @param verifyCallback   传入时先校验, 校验结果通过callback告知调用方(可选)
     */
    override fun startCashier(
            activity: Activity,
            titleCameraRes: Int,
            param: CashierParam,
            verifyCallback: VerifyCallback?
    ) {
        launchCashier(activity, titleCameraRes, param, verifyCallback)
    }


    /**
     * 通过Fragment启动收银台
     */
    fun startCashierWithFragment(fragment: Fragment, requestCode: Int, param: CashierParam, verifyCallback: VerifyCallback?) {
        // requestCode fills the titleCameraRes slot of launchCashierFromFragment, which forwards
        // it to startCashierForResult.
        launchCashierFromFragment(fragment, requestCode, param, verifyCallback)
    }


    fun startCashierDefault(activity: Activity, param: CashierParam, verifyCallback: VerifyCallback?) {
        // Passing null for titleCameraRes is the only difference from startCashier.
        launchCashier(activity, null, param, verifyCallback)
    }

    fun startPayForResult(activity: Activity, param: CashierParam, resultCallback: CashierResultCallback?) {
        PayTracker.reportEntry(param.getBizLine(),param.getExtras()["from_type"] as String?,param.getExtras()["pay_scene"] as String?,
                CashierPayScene.DEFAULT.name4UT, activity)
        paymentDelegate?.launchPayment(activity, param, resultCallback)
    }

    fun startScene(activity: Activity, param: CashierParam, scene: CashierPayScene, requestCode: Int) {
        // Uses reportEntryDetailed with the caller's scene label, whereas the plain launches use
        // reportEntry.
        PayTracker.reportEntryDetailed(param.getBizLine(),param.getExtras()["from_type"] as String?,param.getExtras()["pay_scene"] as String?,
                scene.name4UT, activity)
        paymentDelegate?.startPayForResult(activity, param, scene, requestCode)
    }
    fun startSceneWithResult(activity: FragmentActivity, param: CashierParam, scene: CashierPayScene, resultCallback: CashierResultCallback?) {
        PayTracker.reportEntryDetailed(param.getBizLine(),param.getExtras()["from_type"] as String?,param.getExtras()["pay_scene"] as String?,
                scene.name4UT, activity)
        paymentDelegate?.startPayScene(activity, param, scene, resultCallback)
    }
    /**
     * 对外提供的同步调用方式
     */
    override fun getParamByModuleSync(moduleType: GlobalCashierModuleType, paramName: String, defValue: String?): String? {
        // Reads application, so calling before init throws; a missing module yields null, not
        // defValue.
        val cashierModuleBase = ModuleRegistry.getModule(getInstance().application, moduleType)
        if (cashierModuleBase != null) {
            val syncCall = cashierModuleBase.syncCall(CashierModuleBase.buildSyncParam(paramName, defValue))
            // Returns the reply's response field directly; only a missing module or a null reply
            // reaches the final null.
            syncCall?.let { return it.optString("response") }
        }
        return null
    }
    /**
     * Builds a fresh CashierEnv on every call: a 3DS callback URL derived from the package name,
     * the supported vendors, and SDK versions. application must already be set by init.
     */
    fun buildCashierEnv(): CashierEnv {
        var cashierEnv = CashierEnv()
        var thirdParty = ThirdParty(
                ThirdParty.ThreeDS().apply{
                    callbackUrl = ThreeDSUtils.getCallbackUrl(ThreeDSUtils.getPackageName(getInstance().application))
                    supportVendor =ThreeDSUtils.getSupportVendor()
                }
        )
        cashierEnv.third_party = thirdParty
        var thirdPartyAbility = ThirdPartyAbility().apply {
            virtual_3ds_sdk_version = ThreeDSUtils.getSdkVersion(getInstance().application)
            verify_sdk_version = "2.4" //3dsv1/2, 现在固定传2.4
            adyen_3ds_sdk_verison = ThreeDSUtils.getAdyenSdkVersion()
        }
        cashierEnv.third_party_ability = thirdPartyAbility
        return cashierEnv
    }


    fun getAppVersion(): String {
        // Returns an empty string both before init and when the version name is null, so callers
        // never get null.
        return if (this::application.isInitialized) SystemUtil.getVersionName(application) ?: "" else ""
    }



    fun startScenePay(activity: Activity, param: CashierParam, resultCallback: CashierResultCallback?) {
        // A param without its own pay scene is tracked as SODA; the scene only changes the
        // tracking label, as launchPay gets param unchanged.
        val payScene = param.getPayScene() ?: CashierPayScene.SODA
        PayTracker.reportEntry(param.getBizLine(),param.getExtras()["from_type"] as String?,param.getExtras()["pay_scene"] as String?,
                payScene.name4UT, activity)
        scenePayDelegate?.launchPay(activity, param, resultCallback)
    }
    /**
     * Must run before any method that reads application or initConfig; a second call overwrites
     * both.
     */
    fun init(app: Application, theme: ThemeType, config: CashierConfig) {
        this.application = app
        this.setTheme(theme)
        this.initConfig = config
        AppLogger.setApplication(app)
        FusionEngine.a("payment", PaymentModule::class.java)
    }

    /**
     * The entry is reported first, so it is tracked even if verification fails. Without a
     * VerifyCallback the cashier opens at once. With one, onVerified always fires before the
     * decision, and false opens nothing but reports a payflow error.
     */
    private fun launchCashier(from: Activity, titleCameraRes: Int?, cashierParam: CashierParam, verifyCallback: VerifyCallback?) {

        PayTracker.reportEntry(cashierParam.getBizLine(),cashierParam.getExtras()["from_type"] as String?,cashierParam.getExtras()["pay_scene"] as String?,
                CashierPayScene.DEFAULT.name4UT, from)
        if (verifyCallback == null) {
            paymentDelegate?.startCashierWithIntent(from, null, titleCameraRes, cashierParam)
        } else {
            showCashierLoading(from, cashierParam) { verified ->
                verifyCallback.onVerified(verified)
                if (verified) {
                    paymentDelegate?.startCashierWithIntent(from, null, titleCameraRes, cashierParam)
                } else {
                    CashierTracker.reportPayflowError("ibgfintech_didipay_sdk_1_en")
                }
            }
        }
    }

    /**
     * Same flow as launchCashier, but with the fragment's context for loading and
     * startCashierForResult for the launch; a detached fragment's null activity or context is
     * passed on.
     */
    private fun launchCashierFromFragment(from: Fragment, titleCameraRes: Int?, cashierParam: CashierParam, verifyCallback: VerifyCallback?) {

        PayTracker.reportEntry(cashierParam.getBizLine(), cashierParam.getExtras()["from_type"] as String?, cashierParam.getExtras()["pay_scene"] as String?,
                CashierPayScene.DEFAULT.name4UT, from.activity)
        if (verifyCallback == null) {
            paymentDelegate?.startCashierForResult(from, null, titleCameraRes, cashierParam)
        } else {
            showCashierLoading(from.context, cashierParam) { verified ->
                verifyCallback.onVerified(verified)
                if (verified) {
                    paymentDelegate?.startCashierForResult(from, null, titleCameraRes, cashierParam)
                } else {
                    CashierTracker.reportPayflowError("ibgfintech_didipay_sdk_1_en")
                }
            }
        }
    }

    /**
     * Shows loading, runs the pay-state check, then dismisses loading before invoking callback.
     * With a null paymentDelegate the callback never runs, so the VerifyCallback is never told.
     */
    private fun showCashierLoading(from: Context?, cashierParam: CashierParam, callback: (Boolean) -> Unit) {
        paymentDelegate?.showLoading(from)
        paymentDelegate?.checkPayState(cashierParam, object : CashierNavigator.ResultCallback2 {
            // Callers treat this value as the verified flag: true launches the cashier.
            override fun onResult(failure: Boolean) {
                paymentDelegate?.dismissLoading()
                callback.invoke(failure)
            }
        })
    }


}
