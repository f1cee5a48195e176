/*
 * Drives the v4 wallet home screen by loading home data through WalletHomePageModel and pushing
 * the results, empty states and loading dialogs to the V4View. It also starts the home pop chain
 * tasks 100, 200 and 400. init registers the presenter with EventBus and the bubble manager, and
 * onDestroy undoes both and sets mDestroyed so late responses stop touching the view. requestData
 * is the central path: it resets the account, starts the popup tasks and fetches home info, and
 * the response ends in onResponseSuccess or onResponseFailure. A refresh on the empty view and a
 * KycFinishEvent with errno 2 both run requestData again.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils

import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner

import com.didi.commoninterfacelib.permission.PermissionCallback
import com.didi.commoninterfacelib.permission.PermissionUtil
import com.didi.commoninterfacelib.permission.AccountUtils
import com.didi.payment.base.clip.BrClipboardDialogController
import com.didi.payment.base.clip.BrClipboardPolicyManager
import com.didi.payment.base.clip.BrClipboardReadUtils
import com.didi.payment.base.clip.popHasShown
import com.didi.payment.base.event.KycFinishEvent
import com.didi.payment.base.penalty.AddressPopupInfo
import com.didi.payment.base.tracker.FinExtAttrBiz
import com.didi.payment.base.utils.DelayUtil
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.commonsdk.net.PixQrCodeQueryResp
import com.didi.payment.marketing.args.MarketingSceneFactory
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet.global.model.WalletAccountData
import com.didi.payment.wallet.global.model.resp.Config
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus
import com.didi.payment.wallet.global.model.resp.WalletConfig
import com.didi.payment.wallet.global.utils.WalletSecuritySPUtils
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet.global.wallet.view.view.home.ClipboardDetectHelper
import com.didi.payment.wallet.global.wallet.view.view.home.WalletAccount
import com.didi.payment.wallet.global.wallet.view.view.home.common.AutoLoginAndLocCheckStateManager
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.FinSysPopTask
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.PenaltyAddressPopTask
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.WHomePopChain
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.toDefaultInt
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.HomeDialogShowManager
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeTrackerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.HomeRespV4
import com.didi.payment.wallet_cashier.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.bubble.event.BubbleEventManager
import com.didi.sdk.util.ThreadUtils
import com.didichuxing.foundation.rpc.RpcCallbacks

import textutil.TextChecks as TextChecker

import java.io.IOException
import java.lang.ref.WeakReference

import kotlin.random.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves as both the presenter and the view's V3Listener; init hands this same instance to the
 * view through setListener.
 */
class WalletHomeV4Presenter : WalletHomeContract.Presenter,
    WalletHomeContract.V3Listener {

    private var mContext: Context?
    private var mView: WalletHomeContract.V4View?
    private var mModel: WalletHomePageModel?
    private var mDestroyed = false
    /**
     * Defaults to "2"; it is passed to the tracer setup and the home info request, and it is
     * converted into a resource id when finExtAttrBiz has none.
     */
    var source: String
    /**
     * Sent with the next home request only, because requestData clears it right after issuing the
     * call.
     */
    private var extraParam: String
    /**
     * Added to finExtAttrBiz as home ext on every updateFinExtPubAttrs call, so on init and on
     * each resume.
     */
    val extSA: String?

    private val finExtAttrBiz = FinExtAttrBiz()
    /**
     * Forwarded both to the home info request and as the "fromId" argument of pop task 100.
     */
    val fromId: String?

    companion object {
        // Shared by all instances through the companion; the weak reference does not keep a closed
        // dialog alive, and requestData dismisses it only if it still exists.
        var skuDialog: WeakReference<Dialog>? = null
    }

    private fun autoDetectQrCode() {
        val clipboardDetectHelper = ClipboardDetectHelper()
        // The helper reads clipboard content and hands whatever it finds to autoVerifyQRCode.
        clipboardDetectHelper.detectContent(mContext) {
            autoVerifyQRCode(it)
        }
    }

    private fun autoVerifyQRCode(qrCode: String?) {
        // Tags the query with source "CLIPBOARD"; only a non-null response with errno 0 reaches
        // the view, and failures are ignored.
        mModel?.queryPixQrCode(qrCode, "CLIPBOARD", object : RpcCallbacks.RpcCallback<PixQrCodeQueryResp> {
            override fun onSuccess(resp: PixQrCodeQueryResp?) {
                if (resp != null && resp.errno == 0) {
                    mView?.onQRCodeDetected(resp.data)
                }
            }

            override fun onFailure(exception: IOException) {
            }
        })
    }

    private fun checkLocationPermission() {
        // Permission requests need a context that is both AccountUtils and Activity; any other
        // context skips the check entirely.
        val mAccountUtils = if (mContext is AccountUtils) mContext as AccountUtils else null
        val activity = if (mContext is Activity) mContext as Activity else null
        if (mAccountUtils != null && activity != null) {
            val flag = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // The request is made only when no rationale is due; when a rationale is due, nothing
            // is requested.
            if (!flag) {
                // The callback is empty, so the grant result never affects this presenter.
                PermissionUtil.requestPermissions(mAccountUtils, PermissionCallback { _, _ -> },
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), false)
            }
        }
    }

    constructor(
        context: Context?,
        view: WalletHomeContract.V4View?,
        source: String = "2",
        extraParam: String = "",
        extSA: String? = "",
        fromId: String? = ""
    ) {
        this.source = source
        this.extraParam = extraParam
        this.extSA = extSA
        this.fromId = fromId
        mContext = context
        mView = view
        // The model is built from the same nullable context, before any request can run.
        mModel = WalletHomePageModel(mContext)
        // Public tracer attributes are set from source here, so later track calls carry it.
        HomeV4TracerManager.initPublicAttr(context, source)
    }

    /**
     * Posted by jumpToLoginPage with a 3000 ms delay and removed in onPause, so the login jump
     * fires only if the page is not paused within those 3 seconds.
     */
    private val jumpToLoginRunnable: Runnable = Runnable {
        PayBaseParamUtil.doLogin(mContext)
        HomeV4TracerManager.trackAutoJumpLogin()
        mView?.jumpLoginSuccess(true)
    }

    private fun onResponseFailure() {
        if (mDestroyed) {
            return
        }
        // An errno of -1 with a null message marks a network failure rather than a server error
        // code.
        mView?.showEmpty(null, -1)
        mView?.dismissLoadingDialog()
    }

    private fun onResponseSuccess(v: HomeRespV4?) {
        // Even after destruction, the data of pop tasks 200 and 400 is cleared so those tasks do
        // not keep it.
        if (mDestroyed) {
            setPenaltyAddressPopTaskData()
            setFinSysPopTaskData()
            return
        }
        mView?.dismissLoadingDialog()
        // A null body counts as a server-busy case: it shows the empty view and a toast, then
        // clears the task data.
        v ?: run {
            mView?.showEmpty(null, -1)
            WalletToast.toastText(mContext, R.string.one_payment_global_net_toast_serverbusy)
            setPenaltyAddressPopTaskData()
            setFinSysPopTaskData()
            return
        }
        if (v.errno == 0) {

            val data = v.data
            val account = data?.account
            // An empty Account replaces a missing one, so WalletAccount never holds null after a
            // successful response.
            WalletAccount.setAccount(account ?: Account())
            saveAccountData(account, data?.config)
            mView?.updateContent(data)
            setPenaltyAddressPopTaskData(account?.allServiceRestrictionPopup?.addressPopupInfo)
            setFinSysPopTaskData()
        } else
            if (401 == v.errno || 405 == v.errno || 101 == v.errno) {
                mView?.showEmpty(v.errmsg, v.errno)
                setPenaltyAddressPopTaskData()
                setFinSysPopTaskData()
            } else {
                mView?.showEmpty(null, v.errno)
                WalletToast.toastText(mContext, v.errmsg)
                setPenaltyAddressPopTaskData()
                setFinSysPopTaskData()
            }
    }

    private fun saveAccountData(account: Account?, config: Config?) {
        // A null account skips persisting the account, but the scan config below is still written,
        // and it is null when config is missing.
        account?.let {
            val walletAccountData = WalletAccountData()
            // A null kycStatus or fullKycStatus is stored as 0.
            walletAccountData.status = it.kycStatus?.toDefaultInt() ?: 0
            walletAccountData.fullKycStatus = it.fullKycStatus?.toDefaultInt() ?: 0
            walletAccountData.supportFullKyc = it.supportFullKyc
            walletAccountData.setAccountStatus(it.accountStatus)
            walletAccountData.setAuthenticationStatus(it.authenticationStatus.toString())
            WalletAccountStatus.saveFreezeType(it.skuFreezeInfo)
            WalletSecuritySPUtils.setWalletAccountData(walletAccountData)
        }
        WalletConfig.setScanConfig(config?.scanConfig)
    }

    /**
     * Returns null and changes nothing when task 200 is missing or is not a FinSysPopTask.
     */
    private fun setFinSysPopTaskData(): Unit? =
        (WHomePopChain.getTaskById(200) as? FinSysPopTask)?.run {
            data = null
        }

    /**
     * Same as the method above, for task 400 and PenaltyAddressPopTask.
     */
    private fun setPenaltyAddressPopTaskData(info: AddressPopupInfo? = null): Unit? =
        (WHomePopChain.getTaskById(400) as? PenaltyAddressPopTask)?.run {
            setData(info)
        }

    override fun checkQRCode(qrCode: String?) {}

    override fun requestDataIfNeeded() {}

    override fun requestPwdGuideData() {}

    override fun init() {
        updateFinExtPubAttrs("HomePage init")
        mView?.setListener(this)
        mView?.initLoadingDialog(null)
        // Registration must pair with the unregister in onDestroy, or a KycFinishEvent could reach
        // a destroyed presenter.
        EventBus.getDefault().register(this)
        BubbleEventManager.register("wallet-home-v4", mView?.bubbleObserver)
    }

    override fun jumpToLoginPage() {
        ThreadUtils.postDelayed(jumpToLoginRunnable, 3000)
    }

    override fun onCreate() {
        if (AutoLoginAndLocCheckStateManager.isCheckLocPermission()) {
            checkLocationPermission()
        }
        // On non-Brazil clients, each onCreate clears the dialog-shown flag so home dialogs may
        // show again.
        if (!HomeItemTypeConfig.isBrazilClient()) {
            HomeDialogShowManager.resetDialogShown()
        }
    }

    override fun onDestroy() {
        mDestroyed = true
        mView?.dismissLoadingDialog()
        mView?.releaseLoadingDialog()
        BubbleEventManager.unRegister("wallet-home-v4", mView?.bubbleObserver)
        EventBus.getDefault().unregister(this)
        // Cancels any dialog scheduled through DelayUtil so it does not appear after the page is
        // gone.
        DelayUtil.cancelScheduledDialog()
    }

    @Subscribe
    fun onEvent(event: KycFinishEvent?) {
        // Only errno 2 triggers a reload; null events and other codes are ignored.
        if (event != null && event.errno == 2) {
            requestData()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        if (intent == null) return
        val mActivity = if (mContext is Activity) mContext as Activity else null
        // Replacing the activity intent lets the next updateFinExtPubAttrs, on resume, read "ext"
        // from the new intent.
        mActivity?.intent = intent
    }

    override fun onPause() {
        ThreadUtils.removeCallbacks(jumpToLoginRunnable)
        // Pairs with setHomeVisible(true) in onResume, so pop tasks know whether the home page is
        // showing.
        WHomePopChain.setHomeVisible(false)
    }

    override fun onRefreshPage() {
        // Logged-out users are sent to login with tracker value 1; logged-in users reload with
        // value 2.
        if (!PayBaseParamUtil.isLogin(mContext)) {
            PayBaseParamUtil.doLogin(mContext)
            HomeV4TracerManager.trackEmptyViewBtnCK(1)
            mView?.jumpLoginSuccess(true)
        } else {
            HomeV4TracerManager.trackEmptyViewBtnCK(2)
            requestData()
        }
    }

    override fun onResume() {
        updateFinExtPubAttrs("HomePage onResume")
        WHomePopChain.setHomeVisible(true)
    }

    override fun requestData() {
        skuDialog?.get()?.dismiss()
        mView?.showLoadingDialog()
        // Clears the account before the request, so nothing reads the previous account while
        // loading.
        WalletAccount.setAccount(Account())

        val popExtraData = extraParam
        mContext?.apply {
            // The clipboard read is asynchronous with retries and tied to the top activity's
            // lifecycle when it is a LifecycleOwner; task 100 starts only inside this callback, so
            // it may start after tasks 200 and 400.
            BrClipboardReadUtils.fetchClipboardWithRetry(
                this, (UiUtils.getTopActivity() as? LifecycleOwner)?.lifecycle
            ) {
                // pasteValue is empty when the clipboard dialog should not show; otherwise it is
                // the raw content, which is cached first if TextChecker accepts it.
                val defVal = if (!BrClipboardDialogController.shouldShowDialog(it)) {
                    ""
                } else {
                    if (TextChecker.isValid(it)) {
                        BrClipboardPolicyManager.setCache(it, false)
                    }
                    it
                }
                WHomePopChain.addTask(100)
                    .addArgument(
                        "extraData",
                        popExtraData
                    )
                    .addArgument(
                        "sceneId",
                        MarketingSceneFactory.obtainSceneId(
                            // 场景位命名 wallet_home_scene
                            "wallet_home_scene",
                            PayBaseParamUtil.getStringParam(mContext, "country")
                        )
                    )
                    .addArgument(
                        "idempotentId",
                        PayBaseParamUtil.getStringParam(mContext, "uid") + System.currentTimeMillis()
                            + Random.nextInt(10000, 100000)
                    )
                    .addArgument(
                        "newPopUp",
                        true
                    )
                    .addArgument("hasShown", popHasShown )
                    .addArgument("pasteValue", defVal)
                    .addArgument("fromId", fromId)
                    .start(this, 100)
            }
            // Tasks 200 and 400 start at once with no arguments; a successful answer hands 400 the
            // account's address pop-up (200 gets none), and failure and error paths clear their data.
            WHomePopChain.addTask(200).start(this, 200)
            WHomePopChain.addTask(400)
                .start(this, 400)

        }
        val startTime = SystemClock.elapsedRealtime()
        mModel?.getWalletHomeV4Info(fromId, source, extraParam,
            object : RpcCallbacks.RpcCallback<HomeRespV4> {
                override fun onSuccess(v: HomeRespV4?) {
                    // Falls back to the resource id converted from source when finExtAttrBiz has
                    // an empty one; a missing authenticationStatus is tracked as 0 and a missing
                    // fullKycStatus as "".
                    HomeV4TracerManager.updateAccountStatus(
                        (if (TextUtils.isEmpty(finExtAttrBiz.resourceId)) {
                            WalletHomeTrackerManager.convertHomeResourceId(source)
                        } else {
                            finExtAttrBiz.resourceId
                        })!!,
                        v?.data?.account?.kycStatus,
                        v?.data?.account?.authenticationStatus ?: 0,
                        v?.data?.account?.fullKycStatus ?: ""
                    )
                    onResponseSuccess(v)
                }

                // The failure path shows the network empty state, clears the data of tasks 200 and
                // 400, and logs the exception.
                override fun onFailure(e: IOException?) {
                    onResponseFailure()
                    setPenaltyAddressPopTaskData()
                    setFinSysPopTaskData()
                    FinLogUT.logErrorAndTask("fin_WalletHomeV3Presenter_getWalletHomeV4Info_V4_home_failed", e)
                }
            }
        )

        // 重置，否则每次下拉刷新都会上传此参数
        extraParam = ""

        // The QR option is fetched only for Brazil clients and runs alongside the home request,
        // without waiting for it.
        if (WalletCommonParamsUtil.isBrazilClient()) {
            mModel?.getQROption(mContext)
        }
    }

    private fun updateFinExtPubAttrs(entrance: String) {
        val mActivity = if (mContext is Activity) mContext as Activity else null

        // ext attr defined here
        mActivity?.let {
            // Reads the "ext" extra from the current activity intent; a non-Activity context skips
            // the attribute update entirely.
            val extAttr = it.intent.getStringExtra("ext")
            finExtAttrBiz.updateExtAttrs2FinGlobalAttrs(extAttr, entrance)
            finExtAttrBiz.addHomeExt(extSA)
        }
    }
}
