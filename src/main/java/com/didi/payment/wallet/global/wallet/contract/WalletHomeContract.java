/*
 * The contract between the wallet home activities, their presenters and their content views.
 * WalletSideBaseActivity drives a Presenter through the activity lifecycle; the v3 and v4 home
 * views report refresh and login taps back through V3Listener, which the presenters implement, and
 * the presenters push data, empty states and the loading dialog to the V3View or V4View.
 */
package com.didi.payment.wallet.global.wallet.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.didi.payment.commonsdk.net.PixQrCodeQueryResp;
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HomePageInfo;
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.HomePageInfoV4;
import com.didi.payment.wallet_ui.bubble.BubbleViewObserver;

public interface WalletHomeContract {

    interface Presenter {
        void init();

        void onCreate();

        void onResume();

        void onPause();

        void onDestroy();

        void onNewIntent(Intent intent);

        void requestData();

        void requestDataIfNeeded();

        void requestPwdGuideData();

        void checkQRCode(String qrCode);
    }

    /**
     * The v2 home list's listener, handed from WalletHomeAdapter to the top-card rows and the
     * empty row, whose tap asks the page to load again.
     */
    interface V2Listener {
        void onRefreshPage();
    }

    interface V3Listener {
        void onRefreshPage();

        void jumpToLoginPage();
    }

    /**
     * What the v3 and v4 home views share: the loading dialog, the empty state, the login jump,
     * the detected PIX QR code and the bubble observer the presenter registers for the page.
     */
    interface HomeView {
        void setListener(V3Listener listener);

        void showEmpty(String message, int type);

        void initLoadingDialog(Activity activity);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void releaseLoadingDialog();

        void jumpLoginSuccess(boolean success);

        void onQRCodeDetected(PixQrCodeQueryResp.QRCodeData data);

        BubbleViewObserver getBubbleObserver();
    }

    interface V3View extends HomeView {
        void updateContent(HomePageInfo info);

        void configBack(boolean showBack, View.OnClickListener listener);

        void configBottom(int bottom);

        void onHomeViewPause();

        void onHomeViewStop();
    }

    interface V4View extends HomeView {
        void updateContent(HomePageInfoV4 info);
    }
}
