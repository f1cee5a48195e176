package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.didi.map.sdk.nav.car.CameraMode;
import com.didi.map.sdk.sharetrack.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The nav top panel: with no travel stage a camera-mode change shows the destination alone and
 * tells the listener the intersection is hidden; an unchanged mode does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavCommonTopViewTest {

    @Test
    public void cameraModeChangeShowsDestinationOnlyWithoutStage() {
        // the app initialises MMKV at start; the panel's text views read the font type from it
        MMKV.initialize(RuntimeEnvironment.getApplication());
        NavCommonTopView view = new NavCommonTopView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        view.setChangeListener(new NavChangeListener() {
            @Override
            public void onIntersectionChanged(boolean visible) {
                events.add("intersection " + visible);
            }

            @Override
            public void onDestinationChanged(boolean visible) {
                events.add("destination " + visible);
            }
        });
        view.setDestination("Av. Paulista 1000");

        view.setCameraMode(CameraMode.CAR_HEAD_UP);
        view.setCameraMode(CameraMode.CAR_HEAD_UP);

        assertEquals(View.VISIBLE, view.findViewById(R.id.destView).getVisibility());
        // Not laid out yet, so the destination text has no line to count.
        assertEquals(List.of("intersection false", "destination false"), events);
    }
}
