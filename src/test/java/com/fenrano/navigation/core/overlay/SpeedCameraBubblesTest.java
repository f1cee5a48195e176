/*
 * Drives the camera display against the map's bubble manager, using a stub camera whose key and
 * fusion rule come from its bubble type and longitude. The single test adds an icon camera (bubble
 * type 0), a guide camera (type 1) and a null entry, then checks the two bubbles and their rect
 * counts. It has the named loader draw the guide bubble, then adds a nearby icon that fuses into
 * the first bubble instead of making a third. It ends with a tap routed to the listener, then
 * hiding, removal and destroy, each step reading the state the previous one left.
 */
package com.fenrano.navigation.core.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.model.LatLng;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.o_2;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Speed-camera icons and guide bubbles the navigation view shows for the cameras ahead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpeedCameraBubblesTest {

    /**
     * Stub camera: every getter returns a constant except bubble type, key and position, which
     * come from the two constructor values; fusion holds whatever the display sets.
     */
    private static final class Camera implements INaviCamera {
        final int bubbleType;
        final double lng;
        INaviCamera fusion;

        Camera(int bubbleType, double lng) {
            this.bubbleType = bubbleType;
            this.lng = lng;
        }

        @Override public int getType() { return 3; }
        @Override public int getBubbleType() { return bubbleType; }
        @Override public int getSpeed() { return 60; }
        @Override public String getDescribe() { return "60"; }
        @Override public int getDistance() { return 300; }
        @Override public void updateDistance(int distance) { }
        /**
         * Key joins bubble type and longitude, e.g. "0/0.001", so the three cameras in the test
         * have distinct keys.
         */
        @Override public String getKey() { return bubbleType + "/" + lng; }
        @Override public int getGroupId() { return 0; }
        /**
         * All cameras share latitude 0.0005 and differ only in longitude.
         */
        @Override public LatLng getLatLng() { return new LatLng(0.0005, lng); }
        @Override public RGMapRoutePoint_t getRoutePoint() { return null; }
        // Two icons closer than 10 m show as one.
        @Override public boolean canFused(INaviCamera other) {
            // Only a bubble-type-0 camera can be fused in, and only within 0.0001 degrees: near
            // (0.00101) is 0.00001 from icon (0.001), while guide is type 1 and 0.002 away.
            return other.getBubbleType() == 0 && Math.abs(other.getLatLng().longitude - lng) < 0.0001;
        }
        @Override public INaviCamera getFusionCamera() { return fusion; }
        @Override public void setFusionCamera(INaviCamera camera) { fusion = camera; }
    }

    @Test
    public void camerasShowAsIconsOrBubblesCloseOnesFuseAndATapReachesTheListener() {
        DidiMapExt map = new DidiMapExt(RuntimeEnvironment.getApplication(), 1080, 1920);
        CameraDisplayV2 display = new CameraDisplayV2(map);
        final List<INaviCamera> tapped = new ArrayList<>();
        display.setOnBubbleClickListener(new ICameraBubbleClickListener() {
            @Override
            public void onClick(o_2 marker, INaviCamera camera) {
                tapped.add(camera);
            }
        });

        Camera icon = new Camera(0, 0.001);
        Camera guide = new Camera(1, -0.001);
        // The trailing null must be skipped without failing; only two bubbles result.
        display.addCamera(Arrays.asList(icon, guide, null));
        // This reference is read again by index after the fused camera is added: index 0 is the
        // icon, 1 the guide, in the order added.
        List<Bubble> bubbles = map.getBubbleManager().getBubbles();
        assertEquals(2, bubbles.size());
        assertEquals(1, bubbles.get(0).getOverlayRectCount());
        // The guide bubble may carry more than one rect, so only at least one is required.
        assertTrue(bubbles.get(1).getOverlayRectCount() >= 1);

        // The loader draws the guide bubble (speed row, corner background) from its options.
        BaseBubbleBitmapLoader loader = map.getBubbleManager().getBitmapLoader("CameraBitmapLoaderV2");
        assertNotNull(loader.loadBitmap(bubbles.get(1), 0));

        // A second icon a few metres on is fused into the first one's bubble.
        Camera near = new Camera(0, 0.00101);
        display.addCamera(Collections.<INaviCamera>singletonList(near));
        assertEquals(2, map.getBubbleManager().getBubbles().size());
        // The link runs from the newly added camera to the existing one: near records icon as its
        // fusion camera.
        assertEquals(icon, near.getFusionCamera());
        assertEquals("camera_update_11", bubbles.get(0).getShowInfo());

        // The click listener returns true and hands on near, the camera most recently fused into
        // the bubble, not icon.
        assertTrue(bubbles.get(0).getOnClickListener().onMarkerClick(new o_2()));
        assertEquals(Collections.<INaviCamera>singletonList(near), tapped);

        display.setVisibleCamera(false);
        // After hiding, the bubble at index 1 is still in the manager but not visible, so hiding
        // here does not remove bubbles.
        assertFalse(map.getBubbleManager().getBubbles().get(1).isVisible());
        // Removing the fused camera drops the count from two to one.
        display.removeCamera(near);
        assertEquals(1, map.getBubbleManager().getBubbles().size());
        display.onDestroy();
        assertTrue(map.getBubbleManager().getBubbles().isEmpty());
    }
}
