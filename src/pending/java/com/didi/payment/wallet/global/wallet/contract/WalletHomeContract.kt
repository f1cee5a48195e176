/*
 * The contract between the wallet home activities, their presenters and their content views.
 * WalletSideBaseActivity drives a Presenter through the activity lifecycle; the v3 and v4 home
 * views report refresh and login taps back through V3Listener, which the presenters implement, and
 * the presenters push data, empty states and the loading dialog to the V3View or V4View.
 */
package com.didi.payment.wallet.global.wallet.contract

import android.app.Activity
import android.content.Intent
import android.view.View

import com.didi.payment.commonsdk.net.PixQrCodeQueryResp
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HomePageInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.HomePageInfoV4
import com.didi.payment.wallet_ui.bubble.BubbleViewObserver

interface WalletHomeContract {

    interface Presenter {
        fun init()

        fun onCreate()

        fun onResume()

        fun onPause()

        fun onDestroy()

        fun onNewIntent(intent: Intent?)

        fun requestData()

        fun requestDataIfNeeded()

        fun requestPwdGuideData()

        fun checkQRCode(qrCode: String?)
    }

    interface V3Listener {
        fun onRefreshPage()

        fun jumpToLoginPage()
    }

    interface V3View {
        fun setListener(listener: V3Listener?)

        fun updateContent(info: HomePageInfo?)

        fun showEmpty(message: String?, type: Int)

        fun initLoadingDialog(activity: Activity?)

        fun showLoadingDialog()

        fun dismissLoadingDialog()

        fun releaseLoadingDialog()

        fun jumpLoginSuccess(success: Boolean)

        fun onQRCodeDetected(data: PixQrCodeQueryResp.QRCodeData?)

        fun getBubbleObserver(): BubbleViewObserver

        fun configBack(showBack: Boolean, listener: View.OnClickListener?)

        fun configBottom(bottom: Int)

        fun onHomeViewPause()

        fun onHomeViewStop()
    }

    interface V4View {
        fun setListener(listener: V3Listener?)

        fun updateContent(info: HomePageInfoV4?)

        fun showEmpty(message: String?, type: Int)

        fun initLoadingDialog(activity: Activity?)

        fun showLoadingDialog()

        fun dismissLoadingDialog()

        fun releaseLoadingDialog()

        fun jumpLoginSuccess(success: Boolean)

        fun onQRCodeDetected(data: PixQrCodeQueryResp.QRCodeData?)

        fun getBubbleObserver(): BubbleViewObserver
    }
}
