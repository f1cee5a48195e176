/*
 * Checks the speed-limit display against the map's bubble manager, using stub cameras whose speed
 * and longitude set their key, text and position. The first test follows labels from add, through
 * an add made while hidden that waits until shown again, to removal and destroy; destroy also
 * unregisters the named loader. The second covers a camera with a null coordinate and one added
 * and removed while hidden, neither of which may leave a bubble. Labels are read through describe,
 * which joins text, overlay image path and rect count into one string.
 */
package com.fenrano.navigation.core.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bubble.LimitSpeedBitmapOpt;

import com.didi.common.map.model.LatLng;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Speed-limit labels the navigation view puts beside the cameras ahead on the route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpeedLimitBubblesTest {

    /**
     * Every stub camera is type 1 and bubble type 0, never fuses and has no route point; only
     * longitude and speed vary, and latitude is 0.
     */
    private static INaviCamera camera(final double lng, final int speed) {
        return new INaviCamera() {
            @Override public int getType() { return 1; }
            @Override public int getBubbleType() { return 0; }
            @Override public int getSpeed() { return speed; }
            @Override public String getDescribe() { return String.valueOf(speed); }
            @Override public int getDistance() { return 300; }
            @Override public void updateDistance(int distance) { }
            @Override public String getKey() { return lng + "/" + speed; }
            @Override public int getGroupId() { return 0; }
            @Override public LatLng getLatLng() { return new LatLng(0.0, lng); }
            @Override public RGMapRoutePoint_t getRoutePoint() { return null; }
            @Override public boolean canFused(INaviCamera other) { return false; }
            @Override public INaviCamera getFusionCamera() { return null; }
            @Override public void setFusionCamera(INaviCamera camera) { }
        };
    }

    /**
     * Casts the first rect's resource paths to the speed-limit options, so a bubble holding other
     * options throws ClassCastException; speed 60 with four rects reads "60
     * navi/camera_speed_60_2.webp x4".
     */
    private static String describe(Bubble bubble) {
        LimitSpeedBitmapOpt opt = (LimitSpeedBitmapOpt) bubble.getOverlayRect(0).resourcePaths;
        return opt.getTextValue() + " " + opt.getOverlayPath() + " x" + bubble.getOverlayRectCount();
    }

    @Test
    public void camerasGetASpeedLabelThatWaitsWhileHiddenAndGoesWithTheCamera() {
        DidiMapExt map = new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
        LimitSpeedDisplay display = new LimitSpeedDisplay(map);
        INaviCamera west = camera(-0.001, 60);
        INaviCamera east = camera(0.001, 62);

        // The null entry is skipped, so one camera gives one bubble.
        display.addCamera(Arrays.asList(west, null));
        assertEquals(1, map.getBubbleManager().getBubbles().size());
        Bubble bubble = map.getBubbleManager().getBubbles().get(0);
        assertEquals("60 navi/camera_speed_60_2.webp x4", describe(bubble));
        assertTrue(map.getBubbleManager().getBitmapLoader("LimitSpeedBitmapLoader") != null);

        display.setVisibleCamera(false);
        // Unlike the camera display, hiding here takes the west bubble out of the manager, and
        // east, added while hidden, gets none yet; showing again yields both.
        display.addCamera(Collections.singletonList(east));
        assertTrue(map.getBubbleManager().getBubbles().isEmpty());
        display.setVisibleCamera(true);
        assertEquals(2, map.getBubbleManager().getBubbles().size());
        // Speed 62 gets a different image path than 60, while the text still carries the speed.
        assertEquals("62 navi/camera_speed_none_2.webp x4", describe(map.getBubbleManager().getBubbles().get(1)));

        // Removing west leaves only the east bubble.
        display.removeCamera(west);
        assertEquals(1, map.getBubbleManager().getBubbles().size());
        display.onDestroy();
        assertTrue(map.getBubbleManager().getBubbles().isEmpty());
        // Destroy also unregisters the loader, so the lookup returns null.
        assertEquals(null, map.getBubbleManager().getBitmapLoader("LimitSpeedBitmapLoader"));
    }

    @Test
    public void aCameraWithoutACoordinateOrRemovedWhileHiddenGetsNoLabel() {
        DidiMapExt map = new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
        LimitSpeedDisplay display = new LimitSpeedDisplay(map);
        INaviCamera base = camera(-0.001, 80);
        // Answers getLatLng with null and forwards every other call to base, so it keeps base's
        // key, speed 80 and other values.
        INaviCamera nowhere = (INaviCamera) Proxy.newProxyInstance(INaviCamera.class.getClassLoader(),
                new Class<?>[]{INaviCamera.class}, (p, m, a) -> "getLatLng".equals(m.getName()) ? null : m.invoke(base, a));

        // Only the second camera gets a bubble; the one without a coordinate is skipped.
        display.addCamera(Arrays.asList(nowhere, camera(0.001, 60)));
        display.setVisibleCamera(false);
        INaviCamera gone = camera(0.002, 70);
        display.addCamera(Collections.singletonList(gone));
        // Removed before the display is shown again, so showing again does not bring it back, and
        // one bubble remains.
        display.removeCamera(gone);
        display.setVisibleCamera(true);
        assertEquals(1, map.getBubbleManager().getBubbles().size());
        display.onDestroy();
        assertTrue(map.getBubbleManager().getBubbles().isEmpty());
    }
}
