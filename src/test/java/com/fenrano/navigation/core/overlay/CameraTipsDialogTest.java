/*
 * Drives CameraDialogTipsHandler with hand-built CameraEvent objects around one fixed camera, then
 * inspects the latest dialog Robolectric recorded. The callback logs show and hide into a list, so
 * their order can be checked as one string. The event's first argument is 0 to open, 2 for passing
 * and 1 for a later refresh. The main looper is idled so posted work, including the delayed close,
 * runs.
 */
package com.fenrano.navigation.core.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.EventDialogHelper;
import com.fenrano.navigation.R;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.engine.event.CameraEvent;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The bottom-sheet tip the navigation shows for a speed camera ahead, until the car passes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraTipsDialogTest {

    /**
     * The theme is set before super.onCreate because AppCompatActivity rejects a theme that is not
     * an AppCompat one.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * A fixed camera whose distance is mutable through updateDistance; it never fuses and has no
     * route point.
     */
    private static final class Camera implements INaviCamera {
        /**
         * Shows in the tip title as "300 m".
         */
        int distance = 300;

        @Override public int getType() { return 3; }
        @Override public int getBubbleType() { return 1; }
        @Override public int getSpeed() { return 60; }
        @Override public String getDescribe() { return "60"; }
        @Override public int getDistance() { return distance; }
        @Override public void updateDistance(int distance) { this.distance = distance; }
        @Override public String getKey() { return "cam-1"; }
        @Override public int getGroupId() { return 0; }
        @Override public LatLng getLatLng() { return new LatLng(-23.55, -46.63); }
        @Override public RGMapRoutePoint_t getRoutePoint() { return null; }
        @Override public boolean canFused(INaviCamera other) { return false; }
        @Override public INaviCamera getFusionCamera() { return null; }
        @Override public void setFusionCamera(INaviCamera camera) { }
    }

    @Test
    public void aSpeedCameraAheadOpensTheTipWhichClosesSoonAfterTheCarPassesIt() {
        Activity activity = Robolectric.buildActivity(Host.class).setup().get();
        final List<String> calls = new ArrayList<>();
        CameraDialogTipsHandler tips = new CameraDialogTipsHandler(activity, new CameraDialogTipsHandler.ITipsDialogCallback() {
            // Records fromEvent so the log shows the tip was opened by an event rather than a
            // click.
            @Override public void onShow(int height, boolean fromEvent, boolean fromClick) { calls.add("show:" + fromEvent); }
            @Override public int getTargetCameraDistance(INaviCamera camera) { return 0; }
            @Override public void onHide() { calls.add("hide"); }
            @Override public void onChange(int height) { }
        });
        // The navigation is running (event status 1).
        EventDialogHelper.getInstance().setEventStatus(1);

        Camera camera = new Camera();
        tips.onCameraEvent(new CameraEvent(0, Collections.<INaviCamera>singletonList(camera)), true);
        // The checks follow an idle of the main looper so any posted show has run.
        ShadowLooper.idleMainLooper();
        assertEquals("[show:true]", calls.toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tipsMsgTv);
        // The title is the string resource formatted with the distance text 300 m.
        assertEquals(activity.getString(R.string.GDriver_popup_zmWN_ervq, "300 m"), title.getText().toString());

        // 650 / 60 is about 10.8, shown as 11 min, and 1500 shows as 1.5 km.
        tips.updateEtaAndDistance(650, 1500);
        TextView eta = ShadowDialog.getLatestDialog().findViewById(R.id.etaTv);
        TextView eda = ShadowDialog.getLatestDialog().findViewById(R.id.edaTv);
        assertEquals("11 min / 1.5 km", eta.getText() + " / " + eda.getText());

        // The car passes the camera: the title loses its distance and the tip closes two seconds on.
        tips.onCameraEvent(new CameraEvent(2, Collections.<INaviCamera>singletonList(camera)), true);
        // The title changes at once, before any idling.
        assertEquals(activity.getString(R.string.GDriver_popup_voZz_oGLi), title.getText().toString());
        // Three seconds of looper time pass the two-second delayed close.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[show:true, hide]", calls.toString());

        // The same camera is not offered again on a later refresh.
        tips.onCameraEvent(new CameraEvent(1, Collections.<INaviCamera>singletonList(camera)), true);
        // Still two entries: no new show.
        assertEquals(2, calls.size());
        tips.release();
    }
}
