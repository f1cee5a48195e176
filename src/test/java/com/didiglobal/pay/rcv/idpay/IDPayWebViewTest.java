package com.didiglobal.pay.rcv.idpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse;
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The ID-pay web step: the navigator opens the ID-pay page, which shows the server's link in a
 * Custom Tab; when the browser sends the user back through the app's idpay:// address, the page
 * returns a successful "webview" result to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class IDPayWebViewTest {

    @Test
    public void returningThroughTheIdPayAddressEndsTheWebStepWithSuccess() {
        ShadowPackageManager pm = shadowOf(androidx.test.platform.app.InstrumentationRegistry
                .getInstrumentation().getTargetContext().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        // The VIEW filter, with the default category and both web schemes, makes https links
        // resolve to the fake browser.
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, view);
        ComponentName tabs = new ComponentName("com.example.browser", "com.example.browser.Tabs");
        pm.addServiceIfNotPresent(tabs);
        // A service answering the Custom Tabs action makes the fake browser look able to host
        // tabs.
        pm.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));

        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = hostController.get();
        AtomicReference<ActivityResult> answer = new AtomicReference<>();
        // answer::set keeps the result once it arrives. Registration comes before start(), as
        // AndroidX requires.
        ActivityResultLauncher<Intent> launcher = host.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), answer::set);
        hostController.start().resume();

        RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-2\"}", RCVAtoDomainResponse.class);
        // The link is what the tab should open. The step is expected to end through the redirect
        // rather than a server reply.
        RCVTriggerResponse trigger = new Gson().fromJson(
                "{\"status\":\"success\",\"verifyInfo\":{\"link\":\"https://idpay.example/start\",\"triggerId\":\"t-2\"}}",
                RCVTriggerResponse.class);
        IDPayNavigator.INSTANCE.launchWebView(host, launcher, domain, trigger);
        Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(IDPayActivity.class.getName(), start.getComponent().getClassName());

        ActivityController<IDPayActivity> page = Robolectric.buildActivity(IDPayActivity.class, start).setup();
        // The first activity the page starts after setup is the tab, and its data is the link.
        Intent tab = shadowOf(page.get()).getNextStartedActivity();
        assertNotNull(tab);
        assertEquals(Uri.parse("https://idpay.example/start"), tab.getData());

        // The browser hands the user back through the redirect address the trigger asked for.
        page.pause().stop();
        page.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("idpay://" + page.get().getPackageName())));
        page.restart().start().resume();

        assertTrue(page.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
        Intent data = shadowOf(page.get()).getResultIntent();
        // Robolectric does not carry the page's result back to the host by itself. receiveResult
        // delivers it, which fires the launcher callback that fills answer.
        shadowOf(host).receiveResult(start, Activity.RESULT_OK, data);
        IDPayFlowResult result = (IDPayFlowResult) answer.get().getData().getSerializableExtra("result");
        assertEquals("webview", result.getType());
        assertTrue(result.isSuccess());
    }
}
