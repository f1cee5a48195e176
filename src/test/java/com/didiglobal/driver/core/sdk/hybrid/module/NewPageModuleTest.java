/*
 * Each test opens a GlobalHybridActivity on a page URL and invokes a newPageModule method through
 * the web view's bridge, with JSON arguments and a callback id. It then reads which activity was
 * started. A started intent may be recorded on the page or on the application, so the lookup
 * checks both. The last test also feeds the new page's result back to the opener and reads the
 * JavaScript evaluated in the opener's web view.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;
import com.didiglobal.fleet.MainActivity;
import com.didiglobal.fleet.fusion.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The web bridge "newPageModule" as a fleet web page calls it: openSettingPage opens the fleet
 * settings; openNewPage with back_to_fleethome goes back to the home page on the given tab; a plain
 * openNewPage opens the URL in a new web page (for result 111) whose answer reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPageModuleTest {

    /**
     * Builds the page and idles the main looper, so work queued during setup has run before any
     * call.
     */
    private static GlobalHybridActivity page() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class,
                new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://fleet.example/home")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Arguments are a JSON array as text, the form the bridge receives from a page; idling
     * afterwards lets queued work run before the assertions.
     */
    private static void call(GlobalHybridActivity page, String method, String args, String cb) {
        page.getWebView().getJavascriptBridge().invokeNativeMethod("newPageModule", method, args, cb);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An activity started with the application context is recorded on the application's shadow
     * rather than the page's, so the page is tried first and the application second. Null means
     * neither started anything.
     */
    private static Intent nextStarted(Activity page) {
        Intent next = shadowOf(page).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openSettingPageOpensTheFleetSettings() {
        GlobalHybridActivity page = page();
        call(page, "openSettingPage", "[{}]", "cb-set");
        Intent opened = nextStarted(page);
        assertNotNull(opened);
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void backToFleetHomeOpensTheHomeOnTheTab() {
        GlobalHybridActivity page = page();
        // back_to_fleethome 1 takes the home branch instead of opening the url, and tab_index 2 is
        // expected back as EXTRA_TAB_INDEX; the default of -1 would show that the extra is absent.
        call(page, "openNewPage", "[{\"url\":\"https://fleet.example/x\",\"back_to_fleethome\":1,\"tab_index\":2}]", "cb-home");
        Intent opened = nextStarted(page);
        assertNotNull(opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("EXTRA_TAB_INDEX", -1));
    }

    @Test
    public void aNewPageAnswersItsOpener() throws Exception {
        GlobalHybridActivity page = page();
        call(page, "openNewPage", "[{\"url\":\"https://fleet.example/form\"}]", "cb-new");
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(started);
        // A plain openNewPage starts a new page for result under code 111, with the url carried as
        // webview_url; only the prefix is checked, so the module may append to it.
        assertEquals(111, started.requestCode);
        assertEquals(GlobalHybridActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getStringExtra("webview_url"), started.intent.getStringExtra("webview_url").startsWith("https://fleet.example/form"));

        // The child's answer travels as a JSON string in the data extra, and the opener must pass
        // it on to the cb-new callback.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", "{\"plate\":\"ABC1234\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("cb-new") && answer.contains("\"plate\":\"ABC1234\""));
    }
}
