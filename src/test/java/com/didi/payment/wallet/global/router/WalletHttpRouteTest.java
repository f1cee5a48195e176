/*
 * Tests the dhttp and dhttps routes. open sends a URL through UrlRouter with a layout_id and a
 * title extra, and the tests read the WebModel that the route put into the WalletWebActivity
 * intent. The leading d of the scheme is dropped, so dhttps becomes https and dhttp becomes http.
 * A nonzero layout_id attaches a customNavModel holding the layout and the title. The first test
 * also builds the page and walks its view tree to the WebView, confirming that the model's URL is
 * the one actually loaded.
 */
package com.didi.payment.wallet.global.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.didi.payment.base.view.webview.WalletWebActivity;
import com.didi.payment.base.view.webview.WebModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletHttpRouteTest {

    private Intent open(String url, int layoutId) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both extras are always sent; a layout_id of 0 is the case without a custom title bar.
        UrlRouter.build(url).putExtra("layout_id", layoutId).putExtra("title", "Help").start(activity);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first WebView it meets, checking the view itself before
     * its children and the children in index order. It returns null when the tree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                WebView found = findWebView(group.getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDhttpsLinkOpensTheWalletWebPageOnTheHttpsUrl() {
        Intent intent = open("dhttps://wallet.example/help/faq?id=7", 0);
        assertEquals(WalletWebActivity.class.getName(), intent.getComponent().getClassName());
        WebModel model = (WebModel) intent.getSerializableExtra(WalletWebActivity.WEB_MODEL);
        assertEquals("https://wallet.example/help/faq?id=7", model.url);
        // No layout id: the page keeps its own title bar.
        assertNull(model.customNavModel);

        // Robolectric's WebView shadow records load calls instead of fetching, so getLastLoadedUrl
        // shows the URL the page handed to its WebView.
        WalletWebActivity page = Robolectric.buildActivity(WalletWebActivity.class, intent).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals("https://wallet.example/help/faq?id=7", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLayoutIdBringsACustomTitleBarWithTheTitle() {
        // Any real layout id works here; simple_list_item_1 is a framework layout present in every
        // SDK.
        Intent intent = open("dhttp://wallet.example/terms", android.R.layout.simple_list_item_1);
        WebModel model = (WebModel) intent.getSerializableExtra(WalletWebActivity.WEB_MODEL);
        assertEquals("http://wallet.example/terms", model.url);
        assertEquals(android.R.layout.simple_list_item_1, model.customNavModel.layoutId);
        assertEquals("Help", model.customNavModel.title);
    }
}
