/*
 * Invokes the bridge adapter's showNativeTips method on the home page's first web tab, just as the
 * page's script call would arrive. It then runs 600 ms of looper time and searches the whole decor
 * view for the tip's text. The test passes when that text is found anywhere in the window and the
 * home page's tips helper counts one tip shown.
 */
package com.didiglobal.fleet.fusion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fleet home page's web tab asks the app through the bridge (showNativeTips) to show a tip
 * over a bottom tab: the tip's text appears on the home page half a second later.
 */
@RunWith(RobolectricTestRunner.class)
public class FleetTabTipsBridgeTest {

    /**
     * Depth-first search: a matching TextView is returned at once, otherwise each ViewGroup child
     * is searched in order, and null means no view anywhere below matches.
     */
    private static View find(View view, String text) {
        // contentEquals compares characters only, so a styled or spanned CharSequence with the
        // same letters still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theWebTabShowsATipOverATab() {
        ConfigManager config = ConfigManager.getInstance();
        // Each test seeds its own session before building the page, using a uid and token separate
        // from those in the other test classes.
        config.setToken("ticket-2");
        config.setUid("2002");
        config.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        MainWebFragment tab = (MainWebFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(tab);

        // The argument is a JSON array holding one object whose tabTips list has a single tip: tab
        // index 1, a tag and the text to show.
        tab.getWebView().getJavascriptBridge().invokeNativeMethod("DidiBridgeAdapter", "showNativeTips",
                "[{\"tabTips\":[{\"tabIndex\":1,\"tabTipsTag\":\"earnings\",\"tipsString\":\"Your weekly report is ready\"}]}]", "cb-tips");
        // 600 ms covers the half-second delay before the tip appears; idle() alone runs only tasks
        // that are already due and would not reach one posted that far ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertNotNull(find(root, "Your weekly report is ready"));
        // The tips helper must count exactly one shown tip for the single tip sent.
        assertEquals(1, main.getTipsHelper().getShowCount());
    }
}
