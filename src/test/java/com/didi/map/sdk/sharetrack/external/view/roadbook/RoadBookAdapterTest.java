/*
 * Binds one road-book row and taps it. The row is expected to show the road name and the distance
 * in kilometres. The tap reports a map_roadbook_list_ck event that carries the last known GPS fix.
 * The fix is planted in the shadow LocationManager before the adapter exists, and the event is
 * taken as the last match in Omega's recent events.
 */
package com.didi.map.sdk.sharetrack.external.view.roadbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.didi.map.sdk.sharetrack.R;
import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import navigation.roadbook.RoadBookItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Own sandbox (instrumentedPackages): the location SDK's client keeps the first application's location service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.map.sdk.sharetrack.external.view.roadbook"})
public class RoadBookAdapterTest {

    @Test
    public void aRowShowsRoadAndDistanceAndItsTapReportsTheLastFix() {
        Context context = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        RoadBookAdapter adapter = new RoadBookAdapter();
        // The holder is created directly, with a plain FrameLayout as parent and view type 0, and
        // with no RecyclerView involved.
        RoadBookAdapter.RoadBookViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        // no turn arrow (code 0), 2500 m to the turn
        holder.bind(new RoadBookItem(2500, 0, "Av. Reforma", 1));
        holder.itemView.performClick();

        assertEquals("Av. Reforma", ((TextView) holder.itemView.findViewById(R.id.tv_road_book_road_name)).getText().toString());
        String distance = ((TextView) holder.itemView.findViewById(R.id.tv_road_book_eda)).getText().toString();
        // 2500 m shows as 2.5 km. Both decimal marks are accepted because this class sets no
        // locale qualifier, so the separator follows the default locale.
        assertEquals(true, distance.startsWith("2.5") || distance.startsWith("2,5"));
        Map<String, Object> event = null;
        List<Map<String, Object>> events = Omega.recentEvents();
        for (Map<String, Object> e : events) {
            if ("map_roadbook_list_ck".equals(e.get("eventId"))) {
                event = e;
            }
        }
        assertNotNull(event);
        assertEquals(1, event.get("click_type"));
        // Nothing in the test sets an order, and order_id comes back as the string "0"; the
        // latitude is the planted fix's, compared within 1e-9.
        assertEquals("0", event.get("order_id"));
        assertEquals(19.43, (Double) event.get("latitude"), 1e-9);
    }
}
