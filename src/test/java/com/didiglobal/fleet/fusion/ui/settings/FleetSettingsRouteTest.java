/*
 * Opens settings pages through the URL router from a blank caller activity and checks which
 * activity each route or row starts. Robolectric records started intents without launching them,
 * so each page under test is built from the recorded intent or built directly. The log-out case
 * first saves a session in ConfigManager. It then finds the dialog's confirm button by its text
 * and checks the session and page state once the main looper has run.
 */
package com.didiglobal.fleet.fusion.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.didiglobal.comp.msgcenter.view.grouplist.MsgCenterGroupListActivity;
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import router.UrlRouter;

/**
 * The fleet settings job as the app reaches it: the routes unidriver://fleet/setting and
 * fleet://com.app.fleet (its handler forwards ?url=... to native pages), the settings list
 * opening about, and the log-out row ending the session after its confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FleetSettingsRouteTest {

    /**
     * Starts url from a fresh caller and runs posted main-thread work. It returns the intent the
     * caller started, or else the one the application started, and null if neither started a page.
     */
    private Intent open(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build(url).start(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theSettingRouteOpensSettingsWhoseListOpensAbout() {
        Intent intent = open("unidriver://fleet/setting");
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ListView list = settings.findViewById(R.id.setting_item_list);
        // There are exactly two rows: position 1 opens about and position 0 opens account
        // security, as the clicks below check.
        assertEquals(2, list.getAdapter().getCount());
        // A null row view is passed, so the click is told apart only by its position and id.
        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removed the previous intent from the queue, so this click is
        // checked against its own intent.
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        assertEquals(AccountSecurityActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        assertEquals(AboutActivity.class.getName(),
                open("fleet://com.app.fleet/about").getComponent().getClassName());
    }

    @Test
    public void theFleetHandlerForwardsItsUrlToNativePages() {
        Intent intent = open("fleet://com.app.fleet?url=msgcenter");
        assertNotNull(intent);
        assertEquals(MsgCenterGroupListActivity.class.getName(), intent.getComponent().getClassName());

        intent = open("fleet://com.app.fleet?url=accountsecurity");
        assertNotNull(intent);
        assertEquals(AccountSecurityActivity.class.getName(), intent.getComponent().getClassName());

        // A web address that is no home tab opens in the web container.
        intent = open("fleet://com.app.fleet?url=https%3A%2F%2Fhelp.example%2Ffaq");
        assertNotNull(intent);
        assertEquals("com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity", intent.getComponent().getClassName());
    }

    @Test
    public void confirmingLogOutEndsTheSession() {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        config.setLoggedIn(true);
        // save is called before the check so that the stored session is in place when
        // hasValidSession is asked.
        config.save();
        assertTrue(DriverLoginHelper.getInstance().hasValidSession());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_log_out).performClick();
        // The most recently shown dialog, which is the one the log-out row just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The button is found by its label in the dialog's view tree, with the label string
        // resolved from the page's resources.
        Button confirm = findButton(dialog.getWindow().getDecorView(),
                settings.getString(R.string.logout_tip_confirm));
        assertNotNull(confirm);
        confirm.performClick();
        // Lets any main-thread work posted by the confirm click finish before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(ConfigManager.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    /**
     * Depth-first search from view, visiting a parent before its children in child order. It
     * returns the first Button whose text has the same characters as text, or null when none
     * matches; contentEquals also accepts labels that are not String.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
