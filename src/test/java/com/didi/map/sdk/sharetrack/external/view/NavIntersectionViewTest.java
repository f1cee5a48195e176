/*
 * Checks how the full-screen turn panel formats its data. Distances given in metres show as a
 * number plus a unit and switch to kilometres by 1500. A negative distance is ignored. An empty
 * road name falls back to a string resource until a real name arrives. The en-rUS qualifier fixes
 * the locale, and the "1.5" check with a dot depends on that.
 */
package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.didi.map.sdk.sharetrack.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The turn panel of the full-screen nav: distance to the next turn and the next road's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en-rUS")
public class NavIntersectionViewTest {

    /**
     * Reads the shown text of one child TextView of the panel, looked up by id.
     */
    private static String text(NavIntersectionView panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void theDistanceIsShownInMetresThenKilometresAndANamelessRoadGetsTheDefaultName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity.getApplication()); // as the app's start-up does, before any view reads a font
        NavIntersectionView panel = new NavIntersectionView(activity);
        activity.setContentView(panel);

        panel.setLeftDistance(800);
        assertEquals("800", text(panel, R.id.share_track_road_indicate_txt));
        assertEquals("m", text(panel, R.id.share_track_road_indicate_txt_unit));
        panel.setLeftDistance(1500);
        assertEquals("1.5", text(panel, R.id.share_track_road_indicate_txt));
        assertEquals("km", text(panel, R.id.share_track_road_indicate_txt_unit));
        // 12345 m is 12.345 km, and the test expects just "12", so at this size no fraction is
        // shown.
        panel.setLeftDistance(12345);
        assertEquals("12", text(panel, R.id.share_track_road_indicate_txt));
        // A negative distance is not a distance: the panel keeps the last one.
        panel.setLeftDistance(-1);
        assertEquals("12", text(panel, R.id.share_track_road_indicate_txt));

        panel.setNextRoadName("Av. Paulista");
        assertEquals("Av. Paulista", text(panel, R.id.share_track_road_name_txt));
        // An empty name counts as nameless: the panel shows the default road name instead of a
        // blank.
        panel.setNextRoadName("");
        assertEquals(activity.getString(R.string.GDriver_SelfBuiltNavigation_Anonymous_Road_RrFY),
                text(panel, R.id.share_track_road_name_txt));
        panel.setNextRoadName("Av. Paulista");
        assertEquals("Av. Paulista", text(panel, R.id.share_track_road_name_txt));
    }
}
