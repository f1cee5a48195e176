package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.payment.wallet.global.wallet.view.view.home.v4.WalletSideV4Activity;
import com.didiglobal.comp.msgcenter.view.grouplist.MsgCenterGroupListActivity;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;
import com.didiglobal.fleet.fusion.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page opens an app page by its link through the bridge (DidiBridgeAdapter, handed on to
 * the page module and the deep-link dispatcher, or the fleet module): openRouterUrl with the fleet settings link opens
 * the settings, openDeeplinkURL with the wallet link opens the wallet home, and the fleet module's
 * openFleetNativePage with a fleet link opens the message centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRouterUrlTest {

    private static String opens(String method, String url) {
        Application app = RuntimeEnvironment.getApplication();
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class,
                new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://fleet.example/home")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", method,
                "[{\"url\":\"" + url + "\"}]", "cb-" + method);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(url, next);
        return next.getComponent().getClassName();
    }

    @Test
    public void aPageOpensAppPagesByLink() {
        assertEquals(SettingsActivity.class.getName(), opens("openRouterUrl", "unidriver://fleet/setting"));
        assertEquals(WalletSideV4Activity.class.getName(), opens("openDeeplinkURL", "didiglobal://wallet/nativewallet"));
        assertEquals(MsgCenterGroupListActivity.class.getName(), opens("openFleetNativePage", "fleet://com.app.fleet?url=msgcenter"));
    }
}
