/*
 * Presenter for the v3 wallet home page. It links the view to itself, fetches the home data
 * through WalletHomePageModel and sends each reply to the view as content or as an empty state. It
 * also stores the account and config, and passes popup data to pop-chain task 200. Besides this,
 * it checks the clipboard for a Pix code and can delay a jump to the login page. The mDestroyed
 * flag, set in onDestroy, stops reply callbacks from touching the view once the page is gone. init
 * must run before requestData so the view's listener and loading dialog exist.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.didi.commoninterfacelib.permission.AccountUtils
import com.didi.commoninterfacelib.permission.PermissionUtil
import com.didi.payment.base.tracker.FinExtAttrBiz
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.commonsdk.net.PixQrCodeQueryResp
import com.didi.payment.commonsdk.utils.NClipBoardUtil
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet.global.model.WalletAccountData
import com.didi.payment.wallet.global.model.resp.Config
import com.didi.payment.wallet.global.model.resp.WalletAccountStatus
import com.didi.payment.wallet.global.model.resp.WalletConfig
import com.didi.payment.wallet.global.utils.WalletSecuritySPUtils
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet.global.wallet.view.view.home.WalletAccount
import com.didi.payment.wallet.global.wallet.view.view.home.common.AutoLoginAndLocCheckStateManager
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.FinSysPopTask
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.WHomePopChain
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.CommonResourceState
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.toDefaultInt
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeTrackerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.PopupSection
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.WalletHomeModelV3
import com.didi.payment.wallet_cashier.R
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.bubble.event.BubbleEventManager
import com.didi.sdk.util.StringUtil
import com.didi.sdk.util.ThreadUtils
import com.didichuxing.foundation.rpc.RpcService

import java.io.IOException
import java.util.Locale

class WalletHomeV3Presenter(
    mContext: Context?, mView: WalletHomeContract.V3View?,
    source: String = "2", extraParam: String = ""
) : WalletHomeContract.Presenter, WalletHomeContract.V3Listener {
    private var mContext: Context? = mContext
    private var mModel: WalletHomePageModel? = WalletHomePageModel(mContext)
    private var mView: WalletHomeContract.V3View? = mView

    /**
     * Goes to the tracer, to the home request, and to the page id used when no resource id is
     * known.
     */
    var source = source

    @JvmField
    var mDestroyed = false

    /**
     * Sent only with the next requestData. It is cleared right after that request is issued, so
     * later refreshes send an empty string.
     */
    var extraParam = extraParam

    init {
        HomeV3TracerManager.initPublicAttr(mContext, source)
    }

    /**
     * Filled from the activity's "ext" extra in updateFinExtPubAttrs. When its resourceId is
     * non-empty, it wins over the id derived from source.
     */
    private val finExtAttrBiz = FinExtAttrBiz()

    /**
     * 延迟跳转登录页
     */
    private val jumpToLoginRunnable = Runnable {
        // jumpToLoginPage posts this runnable with a 3000 ms delay, and onPause removes it.
        // Leaving the page within 3 s therefore cancels the login jump and its tracking.
        PayBaseParamUtil.doLogin(this.mContext)
        HomeV3TracerManager.trackAutoJumpLogin()
        this.mView?.jumpLoginSuccess(true)
    }

    override fun checkQRCode(path: String?) {
        // The path argument is ignored. The clipboard is read 1000 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            autoDetectQrCode()
        }, 1000)
    }

    private fun autoDetectQrCode() {
        if (mDestroyed) return
        val clipItem = NClipBoardUtil.getClipboardText(mContext)
        if (!StringUtil.isEmpty(clipItem)) {
            // The marker matches only in all-uppercase or all-lowercase form. Mixed-case text does
            // not start a check.
            if (clipItem.contains("BR.GOV.BCB.PIX") || clipItem.contains("BR.GOV.BCB.PIX".lowercase(
                    Locale.ROOT))
            ) {
                autoVerifyQRCode(clipItem)
            }
        }
    }

    /**
     * 自动验证QR码有效性
     */
    private fun autoVerifyQRCode(url: String) {
        // The clipboard text goes to the backend with source "CLIPBOARD". The view hears only of
        // replies with errno 0, and failures are dropped with no message.
        mModel?.queryPixQrCode(url, "CLIPBOARD",
            object : RpcService.Callback<PixQrCodeQueryResp> {

                override fun onSuccess(response: PixQrCodeQueryResp?) {
                    if (mDestroyed) return
                    if (response?.errno == 0) {
                        mView?.onQRCodeDetected(response.data)
                    }
                }

                override fun onFailure(exception: IOException) {
                }
            })
    }

    private fun checkLocationPermission() {
        // Asks for fine location only when the context is both an AccountUtils and an Activity,
        // and the system reports no rationale is needed. The result callback is left empty.
        if (mContext is AccountUtils && mContext is Activity) {
            val context = mContext as Activity
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtil.requestPermissions(mContext as AccountUtils,
                    { i, strings ->
                        //nothing to do
                    }, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), false)
            }
        }
    }

    override fun init() {
        updateFinExtPubAttrs("HomePage init")

        // The listener must be set before any request so that view events reach this presenter.
        // The bubble key matches the one unregistered in onDestroy.
        mView?.setListener(this)
        mView?.initLoadingDialog(null)

        BubbleEventManager.register("wallet-home-v3", mView?.getBubbleObserver())
    }

    /**
     * 延迟登录
     */
    override fun jumpToLoginPage() {
        ThreadUtils.postDelayed(jumpToLoginRunnable, 3000)
    }

    override fun onCreate() {
        if (AutoLoginAndLocCheckStateManager.isCheckLocPermission()) {
            checkLocationPermission()
        }
    }

    override fun onDestroy() {
        mDestroyed = true
        mView?.dismissLoadingDialog()
        mView?.releaseLoadingDialog()

        BubbleEventManager.unRegister("wallet-home-v3", mView?.bubbleObserver)
    }

    override fun onNewIntent(intent: Intent?) {

    }

    override fun onPause() {
        // Cancels a pending delayed login, so it never fires while the page is in the background.
        ThreadUtils.removeCallbacks(jumpToLoginRunnable)
    }

    /**
     * 空页面点击，登录或者重试刷新
     */
    override fun onRefreshPage() {
        // For the empty-page button, a logged-out user is sent to login and tracked as 1. A
        // logged-in user is tracked as 2 and the data is reloaded.
        val isLogin = PayBaseParamUtil.isLogin(mContext)
        if (!isLogin) {
            /**
             * is not login
             */
            PayBaseParamUtil.doLogin(mContext)
            HomeV3TracerManager.trackEmptyViewBtnCK(1)
            mView?.jumpLoginSuccess(true)
        } else {
            /**
             * is login
             */
            HomeV3TracerManager.trackEmptyViewBtnCK(2)
            requestData()
        }
    }

    override fun onResume() {
        updateFinExtPubAttrs("HomePage onResume")
    }

    override fun requestData() {
        mView?.showLoadingDialog()
        // Resets the shared account to a default Account until a successful reply supplies the
        // real one.
        WalletAccount.setAccount(Account())

        mContext?.let {
            // Starts pop-chain tasks 100 and 200; only task 100 gets the extra data. Task 200
            // receives its popup data later through setFinSysPopTaskData.
            WHomePopChain.addTask(100)
                .addArgument("extraData", extraParam)
                .start(it, 100)
            WHomePopChain.addTask(200).start(it, 200)
        }

        // The same start time serves both callbacks, so request cost is tracked on success and on
        // failure.
        val startTime = SystemClock.elapsedRealtime()
        mModel?.getWalletHomeV3Info(source,
            extraParam,
            object : RpcService.Callback<WalletHomeModelV3> {

                override fun onSuccess(response: WalletHomeModelV3?) {
                    HomeV3TracerManager.trackHomeRequestCost(SystemClock.elapsedRealtime() - startTime)
                    // For example, with an empty resourceId and source "2", the page id comes from
                    // convertHomeResourceId("2").
                    val pageId = if (TextUtils.isEmpty(finExtAttrBiz.resourceId)) {
                        WalletHomeTrackerManager.convertHomeResourceId(source)
                    } else {
                        finExtAttrBiz.resourceId
                    }
                    val kycStatus = response?.data?.account?.kycStatus
                    // A missing reply or account gives authentication status 0, while kycStatus
                    // stays nullable.
                    val authenticationStatus = response?.data?.account?.authenticationStatus ?: 0
                    HomeV3TracerManager.updateAccountStatus(pageId!!,
                        kycStatus,
                        authenticationStatus)

                    onResponseSuccess(response)

                    // Popups are passed on only for errno 0 on a live page. Any other case hands
                    // task 200 null, so no popups are shown.
                    if (response?.errno == 0 && !mDestroyed) {
                        setFinSysPopTaskData(response.data?.ui?.popupSection)
                    } else {
                        setFinSysPopTaskData(null)
                    }
                }

                override fun onFailure(exception: IOException?) {
                    HomeV3TracerManager.trackHomeRequestCost(SystemClock.elapsedRealtime() - startTime)
                    FinLogUT.logErrorAndTask(
                        "fin_WalletHomeV3Presenter_getWalletHomeV3Info_V3_home_failed",
                        exception)
                    onResponseFailure()
                    setFinSysPopTaskData(null)
                }
            })

        // Runs right after the request is queued, not in a callback, so extraParam is consumed
        // whatever the reply.
        extraParam = ""
    }

    override fun requestDataIfNeeded() {

    }

    override fun requestPwdGuideData() {

    }

    fun onResponseFailure() {
        if (mDestroyed) return
        mView?.dismissLoadingDialog()
    }


    fun onResponseSuccess(response: WalletHomeModelV3?) {
        // Any reply is ignored after onDestroy, including dismissing the loading dialog.
        if (mDestroyed) return

        mView?.dismissLoadingDialog()


        if (response == null) {
            // A null reply shows the empty page with code -1 and a server-busy toast.
            mView?.showEmpty(null, -1)
            WalletToast.toastText(mContext, R.string.one_payment_global_net_toast_serverbusy)
        } else {
            if (response.errno == 0) {
                val data = response.data
                WalletAccount.setAccount(data?.account ?: Account())
                saveAccountData(data?.account, data?.config)
                mView?.updateContent(data)
            } else if (401 != response.errno && 405 != response.errno && 101 != response.errno) {
                mView?.showEmpty(null, response.errno)
                WalletToast.toastText(mContext, response.errmsg)
            } else {
                mView?.showEmpty(response.errmsg, response.errno)
            }
        }
    }

    private fun saveAccountData(account: Account?, config: Config?) {
        //存储用户账户等级状态
        if (null != account) {
            val walletAccountData = WalletAccountData()
            // Null kyc statuses become 0. The authentication status is stored as its string form.
            walletAccountData.status = account.kycStatus?.toDefaultInt() ?: 0
            walletAccountData.fullKycStatus = account.fullKycStatus?.toDefaultInt() ?: 0
            walletAccountData.supportFullKyc = account.supportFullKyc
            walletAccountData.accountStatus = account.accountStatus
            walletAccountData.authenticationStatus = account.authenticationStatus.toString()
            WalletAccountStatus.saveFreezeType(account.skuFreezeInfo)
            WalletSecuritySPUtils.setWalletAccountData(walletAccountData)
        }
        // The scan config is saved even when account is null, and may itself be null.
        WalletConfig.setScanConfig(config?.scanConfig)
    }

    fun setFinSysPopTaskData(popupSection: PopupSection?): Unit? {
        // Safe cast: if task 200 is missing or is not a FinSysPopTask, nothing is set and null is
        // returned. Otherwise Unit is returned.
        val finSysPopTask = (WHomePopChain.getTaskById(200) as? FinSysPopTask)
        return finSysPopTask?.let { task ->
            task.data = popupSection?.let {
                CommonResourceState(popUpState = it.popupList?.toMutableList())
            }
        }
    }

    private fun initTracker(response: WalletHomeModelV3?) {
    }

    private fun updateFinExtPubAttrs(scene: String) {
        (mContext as? Activity)?.let {
            val extStr = it.intent.getStringExtra("ext")
            finExtAttrBiz.updateExtAttrs2FinGlobalAttrs(extStr, scene)
        }
    }
}
