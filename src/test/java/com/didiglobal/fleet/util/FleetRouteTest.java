package com.didiglobal.fleet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didiglobal.comp.msgcenter.view.grouplist.MsgCenterGroupListActivity;
import com.didiglobal.fleet.fusion.ui.settings.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import router.UrlRouter;

/**
 * The fleet route: the route table sends fleet://com.app.fleet to FleetRouterHandler, which opens
 * the page its url parameter names: the message centre by key, other plain names as fleet paths
 * of the route table (here the about page).
 */
@RunWith(RobolectricTestRunner.class)
public class FleetRouteTest {

    private static Intent open(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build(url).start(activity);
        Application app = RuntimeEnvironment.getApplication();
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        if (started == null) {
            started = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("no page opened for " + url, started);
        return started;
    }

    @Test
    public void theMessageCentreKeyOpensTheMessageCentre() {
        Intent intent = open("fleet://com.app.fleet?url=msgcenter");
        assertEquals(MsgCenterGroupListActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aPlainNameOpensThatFleetPath() {
        Intent intent = open("fleet://com.app.fleet?url=about");
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
    }
}
