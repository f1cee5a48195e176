package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page styles the page's title bar through the bridge (DidiBridgeAdapter, handed on to the
 * navigation module): setNavigationBarStyle paints the bar and the status bar in its background
 * colour and the title in its title colour; getStatusBarHeight answers the status bar's height.
 */
@RunWith(RobolectricTestRunner.class)
public class PageNavigationBarStyleTest {

    @Test
    public void thePageStylesItsTitleBarAndReadsTheStatusBarHeight() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class,
                new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/card")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "setNavigationBarStyle",
                "[{\"bgColor\":\"#FF6600\",\"titleColor\":\"#FFFFFF\"}]", "cb-style");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#FF6600"), page.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#FF6600"), ((ColorDrawable) page.getTitleBar().getBackground()).getColor());

        page.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "getStatusBarHeight", "[{}]", "cb-height");
        shadowOf(Looper.getMainLooper()).idle();
        int id = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        String answer = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb-height")
                && answer.contains("\"statusBarHeight\":" + app.getResources().getDimensionPixelSize(id)));
    }
}
