/*
 * Robolectric test that calls NaviRememberTracker.trackNaviRemember with different arguments and
 * reads back the recorded event through Omega.recentEvents. last picks the newest event with a
 * given eventId, and the test checks the is_remember flag and the type code each call produces.
 */
package com.didi.map.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.navi.track.NaviRememberTracker;
import app.navigation.WazeNavItem;

/** The map's analytics builder, as the remembered-nav-app event uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviRememberEventTest {

    /**
     * found is overwritten on each match, so the last matching event in the list wins; returns
     * null when none matches.
     */
    private static Map<String, Object> last(String id) {
        Map<String, Object> found = null;
        for (Map<String, Object> event : Omega.recentEvents()) {
            if (id.equals(event.get("eventId"))) {
                found = event;
            }
        }
        return found;
    }

    @Test
    public void theRememberedAppIsSentByItsNavCode() {
        NaviRememberTracker.trackNaviRemember(true, new WazeNavItem(RuntimeEnvironment.getApplication()), false);
        Map<String, Object> event = last("map_global_navi_remember");
        // assertEquals(1, …) boxes to Integer, so is_remember must be stored as an Integer, while
        // type is stored as a String.
        assertEquals(1, event.get("is_remember"));
        assertEquals("2", event.get("type"));

        // With no nav item the type is expected as "999"; passing true as the third argument
        // changes it to "6".
        NaviRememberTracker.trackNaviRemember(false, null, false);
        event = last("map_global_navi_remember");
        assertEquals(0, event.get("is_remember"));
        assertEquals("999", event.get("type"));

        NaviRememberTracker.trackNaviRemember(false, null, true);
        assertEquals("6", last("map_global_navi_remember").get("type"));
    }
}
