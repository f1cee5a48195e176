/*
 * Builds the home page with a saved session and lays it out so the pager attaches its first web
 * tab. It then takes that tab's FleetModule instance from the tab's web view. The bridge methods
 * are called directly with JSON arguments, as the page's calls would arrive. Their effect is read
 * from the tab bar's visibility, or from the values passed to a JsCallback subclass that collects
 * them.
 */
package com.didiglobal.fleet.fusion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.comp.msgcenter.MsgCenterManager;
import com.didiglobal.driver.core.sdk.hybrid.module.FleetModule;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.MainActivity;
import com.didiglobal.fleet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fleet home page's web tab asks the app, through its FleetModule bridge calls, to hide and
 * show the bottom tab bar (showFleetHomePageTab) and for the message centre's unread count
 * (getUnreadMsgCount).
 */
@RunWith(RobolectricTestRunner.class)
public class FleetHomeTabBridgeTest {

    @Test
    public void theWebTabHidesAndShowsTheTabBarAndReadsTheUnreadCount() throws Exception {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // Without this explicit measure and layout at 720x1280, the pager has no size to attach
        // its first page, and the f0 lookup below would come back empty.
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        MainWebFragment tab = (MainWebFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(tab);
        // The module is fetched from the tab's own web view, so calls on it act on this home page
        // and its tab bar.
        FleetModule bridge = (FleetModule) tab.getWebView().getExportModuleInstance(FleetModule.class);
        assertNotNull(bridge);
        View tabBar = main.findViewById(R.id.main_activity_tab);

        // isShow 0 hides the bar with GONE rather than INVISIBLE, and 1 brings it back. Passing
        // null as the callback works only as long as this method never answers.
        bridge.showFleetHomePageTab(new JSONObject().put("isShow", 0), null);
        assertEquals(View.GONE, tabBar.getVisibility());
        bridge.showFleetHomePageTab(new JSONObject().put("isShow", 1), null);
        assertEquals(View.VISIBLE, tabBar.getVisibility());

        // the message centre has published three unread messages
        MsgCenterManager.getInstance().setCount(3);
        final List<Object> answers = new ArrayList<>();
        // The overridden onCallBack collects the arguments instead of sending them to the page.
        // They are checked without draining the looper, so the answer must come back before
        // getUnreadMsgCount returns.
        bridge.getUnreadMsgCount(new JSONObject(), new JsCallback(tab.getWebView(), "1") {
            @Override
            public void onCallBack(Object... args) {
                answers.addAll(Arrays.asList(args));
            }
        });
        assertEquals(1, answers.size());
        // Exactly one argument comes back, a JSONObject whose unreadMsgCount is the 3 set on the
        // message centre.
        assertEquals(3, ((JSONObject) answers.get(0)).getInt("unreadMsgCount"));
    }
}
