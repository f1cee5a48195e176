/*
 * Checks three upload cases through the listener: a route query gets answered, a null query gets
 * no answer, and after release() no further upload is answered. The counts are checked right after
 * each call, so each answer must arrive before upload() returns.
 */
package com.didi.map.sdk.sharetrack.google.inner;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.navi.RouteListener;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.sharetrack.entity.RouteQuery;
import com.didi.map.sdk.sharetrack.entity.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Route uploads: a query reaches the sender and is answered; after release uploads are dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackUploaderTest {

    @Test
    public void uploadsAreAnsweredUntilReleased() {
        // A one-slot array lets the anonymous listener change the count, because captured locals
        // must be effectively final.
        int[] cleared = {0};
        RouteListener listener = new RouteListener() {
            @Override
            public void onClear() {
                cleared[0]++;
            }

            @Override
            public void onRouteUpdated(ArrayList<c_2> routes, String value) {
            }
        };
        TrackUploader uploader = new TrackUploader(RuntimeEnvironment.getApplication());
        uploader.setCallFrom(null);
        RouteQuery query = new RouteQuery(new LatLng(39.9, 116.4), new LatLng(39.95, 116.45));

        uploader.upload(null, listener);
        assertEquals(0, cleared[0]);
        // This answer comes through onClear, which is the only callback that counts here.
        uploader.upload(query, listener);
        assertEquals(1, cleared[0]);

        uploader.release();
        uploader.upload(query, listener);
        assertEquals(1, cleared[0]);
    }
}
