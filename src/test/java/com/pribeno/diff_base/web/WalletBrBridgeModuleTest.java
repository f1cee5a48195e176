/*
 * Calls the bridge module by name through a FusionWebView's JavaScript bridge, with the web view
 * set as the content of a Robolectric FragmentActivity whose lifecycle the test drives. The KYC
 * result is watched from two sides: a MapEventManager listener on wallet_home_update, and this
 * test instance as an EventBus subscriber to KycFinishEvent. The re-login case reads LoginStore's
 * token and the shadow activity's next started intent.
 */
package com.pribeno.diff_base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.payment.base.event.KycFinishEvent;
import com.didi.payment.base.event.home.MapEventManager;
import com.didi.unifylogin.base.view.LoginHostActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import store.LoginStore;

/**
 * The wallet's "WalletBrBridgeModule" web bridge, registered by the app's wallet init
 * (WalletComponent.initSDK, run when the application is created) and called by a page in the
 * hybrid web view. A re-login from the page (callNativeLoginAndroid) signs out and opens the login
 * pages at the phone page.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBrBridgeModuleTest {
    /**
     * Payloads seen on wallet_home_update; its size counts how often the wallet home was told to
     * update.
     */
    private final List<String> walletEvents = new ArrayList<>();
    /**
     * errno of each KycFinishEvent received, in order.
     */
    private final List<Integer> kycStatuses = new ArrayList<>();

    @Subscribe
    public void onKycFinish(KycFinishEvent event) {
        kycStatuses.add(event.getErrno());
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from staying on the process-wide default EventBus
        // after the test.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each page lives in the activity passed in, so driving that activity's lifecycle drives the
     * page's.
     */
    private FusionWebView pageOn(FragmentActivity activity) {
        FusionWebView webView = new FusionWebView(activity);
        activity.setContentView(webView);
        return webView;
    }

    @Test
    public void theKycResultIsPostedOnlyWhenThePageIsReallyClosed() {
        MapEventManager.INSTANCE.register("wallet_home_update", walletEvents::add);
        EventBus.getDefault().register(this);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FusionWebView webView = pageOn(controller.get());

        // The arguments are a JSON array holding one object; the status 2 set here comes back as
        // the event's errno at the end.
        webView.getJavascriptBridge().invokeNativeMethod("WalletBrBridgeModule", "walletKycResultNotification",
                "[{\"kycResultStatus\":2}]", "cb-kyc");
        // Going to the background is not a close: the result waits.
        controller.pause().stop();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(walletEvents.isEmpty());
        assertTrue(kycStatuses.isEmpty());

        // The activity is brought back and finished from the resumed state, then torn down. Only
        // after destroy are the map event and the EventBus event each expected, once.
        controller.restart().resume();
        controller.get().finish();
        controller.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, walletEvents.size());
        assertEquals(1, kycStatuses.size());
        assertEquals(2, (int) kycStatuses.get(0));
    }

    @Test
    public void aReLoginFromThePageSignsOutOpensTheSignInPageAndClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginStore.getInstance().setToken("old-token");

        pageOn(activity).getJavascriptBridge().invokeNativeMethod("WalletBrBridgeModule", "callNativeLoginAndroid", "[{}]", "cb-login");

        // The token is already cleared when the bridge call returns, before any looper idling.
        assertEquals("", LoginStore.getInstance().getToken());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginHostActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("STATE_INPUT_PHONE", signIn.getStringExtra(LoginHostActivity.EXTRA_STATE));
        // The page's activity is finishing after starting the login screen.
        assertTrue(activity.isFinishing());
    }
}
