/*
 * Feeds frames to a FaceDetectController and records, in order, every byte array and result its
 * callback receives. Idling the main looper is what lets the queued detection run and call back.
 */
package com.didi.safety.onesdk.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.didi.safety.onesdk.DetectFrameInfo;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Face detection keeps only the newest camera frame; without the native engine it has no result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceDetectControllerTest {

    @Test
    public void onlyTheNewestWaitingFrameIsDetected() {
        List<byte[]> frames = new ArrayList<>();
        List<DetectResultBean> results = new ArrayList<>();
        FaceDetectController controller = new FaceDetectController((bytes, result) -> {
            frames.add(bytes);
            results.add(result);
        });
        byte[] first = new byte[4];
        byte[] second = new byte[4];
        byte[] third = new byte[4];
        // The region spans the whole 2x2 frame.
        DetectFrameInfo region = new DetectFrameInfo();
        region.right = 2;
        region.bottom = 2;
        // Both calls land before any idle, so the second frame replaces the first while it waits.
        controller.detect("f1", first, 2, 2, region, 0, null, 0);
        controller.detect("f2", second, 2, 2, region, 0, null, 0);
        ShadowLooper.idleMainLooper();
        // A null region and a rotation of 90 still reach the callback, as the third recorded frame
        // shows.
        controller.detect("f3", third, 2, 2, null, 0, null, 90);
        ShadowLooper.idleMainLooper();

        assertEquals(2, frames.size());
        // assertSame checks identity: the callback receives the caller's own arrays.
        assertSame(second, frames.get(0));
        assertSame(third, frames.get(1));
        assertNull(results.get(0));
    }
}
