/*
 * Builds fake cameras with a dynamic proxy over INaviCamera and calls CameraReporter's static show
 * and click reporters. It then reads the newest event Omega recorded. The page flag and location
 * are static settings that later reports pick up, so they are set first and carry over between
 * calls.
 */
package com.fenrano.navigation.core.overlay;

import static org.junit.Assert.assertEquals;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Speed-camera analytics sent while navigating (bubble and icon shows and taps). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraReporterTest {

    /**
     * Answers getType, getBubbleType and getFusionCamera from the arguments. Identity-based
     * hashCode and equals let a proxy act as a map key. Every other method gets 0, false or null
     * by return type.
     */
    private static INaviCamera camera(int type, int bubbleType, INaviCamera fusion) {
        return (INaviCamera) Proxy.newProxyInstance(INaviCamera.class.getClassLoader(),
                new Class<?>[]{INaviCamera.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getType": return type;
                        case "getBubbleType": return bubbleType;
                        case "getFusionCamera": return fusion;
                        case "hashCode": return System.identityHashCode(p);
                        case "equals": return p == a[0];
                        case "toString": return "camera";
                        default:
                            Class<?> r = m.getReturnType();
                            return r == int.class ? 0 : r == boolean.class ? false : null;
                    }
                });
    }

    /**
     * The newest recorded event; throws if none has been recorded.
     */
    private static Map<String, Object> last() {
        List<Map<String, Object>> events = Omega.recentEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void cameraEventsCarryThePageThePositionAndTheCameraKind() {
        CameraReporter.setNaviPage(true);
        CameraReporter.setLocation(new LatLng(-23.55, -46.63));

        // A speed camera (type 4) shown as a bubble.
        CameraReporter.reportCameraShow(camera(4, 1, null));
        Map<String, Object> event = last();
        assertEquals("map_camera_bubble_sw", event.get("eventId"));
        // camera_type is a mapped kind, not getType(): engine type 4 alone reports 1 here, and
        // type 1 alone reports 2 below.
        assertEquals(1, event.get("camera_type"));
        assertEquals(1, event.get("navi_page"));
        // Coordinates come from the last setLocation call.
        assertEquals(-23.55, (Double) event.get("latitude"), 0);
        assertEquals(-46.63, (Double) event.get("longitude"), 0);

        // A red-light camera fused with another one is reported as a fused camera, tapped as an icon.
        CameraReporter.setNaviPage(false);
        CameraReporter.reportCameraClick(camera(1, 0, camera(4, 0, null)));
        event = last();
        assertEquals("map_camera_icon_ck", event.get("eventId"));
        assertEquals(4, event.get("camera_type"));
        // navi_page is 1 or 0 from the boolean set before the report.
        assertEquals(0, event.get("navi_page"));

        // Without a fusion camera, the same type-1 camera reports kind 2.
        CameraReporter.reportCameraClick(camera(1, 0, null));
        assertEquals(2, last().get("camera_type"));

        int count = Omega.recentEvents().size();
        // A null camera is dropped and records no event.
        CameraReporter.reportCameraShow(null);
        assertEquals(count, Omega.recentEvents().size());
    }
}
