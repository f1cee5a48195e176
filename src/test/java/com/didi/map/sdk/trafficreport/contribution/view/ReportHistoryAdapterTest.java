/*
 * Drives ReportHistoryAdapter by hand, creating and binding each row's holder with no RecyclerView
 * or layout, then reads the text and visibility the binding set. Two reports are appended, which
 * gives three items with the loading footer last. The in-force report shows its road, its status
 * string and a shortened contribution count. The accepted report has an empty road, so the road is
 * hidden and the contribution area is invisible. After load state 12 is set, the footer shows the
 * refresh string.
 */
package com.didi.map.sdk.trafficreport.contribution.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.trafficreport.R;
import com.didi.map.sdk.trafficreport.contribution.model.EventHandleStatus;
import com.didi.map.sdk.trafficreport.contribution.model.ReportHistoryItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The driver's traffic-report history: one row per report, then the loading footer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportHistoryAdapterTest {

    /**
     * Builds a report with four image URLs, so every row is bound with a filled image list; only
     * the title, road, status and count differ between rows.
     */
    private static ReportHistoryItem report(String title, String road, EventHandleStatus status, int count) {
        ReportHistoryItem item = new ReportHistoryItem();
        item.title = title;
        item.roadName = road;
        item.status = status;
        item.contributeCount = count;
        item.imageUrls.addAll(Arrays.asList("https://img.example/0", "https://img.example/1",
                "https://img.example/2", "https://img.example/3"));
        return item;
    }

    /**
     * Creates a holder for the view type at that position and binds it, the same two steps
     * RecyclerView would take. This lets one row be checked at a time without any layout.
     */
    private static View row(ReportHistoryAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reportsShowTheirStatusAndOnlyEffectiveOnesTheirContribution() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        ReportHistoryAdapter adapter = new ReportHistoryAdapter(activity, false);
        adapter.appendItems(Arrays.asList(
                report("Accident", "Av. Paulista", EventHandleStatus.IN_FORCE, 1500),
                report("Road works", "", EventHandleStatus.ACCEPT, 7)));
        // 3 items = the 2 appended reports + 1 footer.
        assertEquals(3, adapter.getItemCount());

        View effective = row(adapter, parent, 0);
        assertEquals("Accident", text(effective, R.id.tv_event_title));
        assertEquals("Av. Paulista", text(effective, R.id.tv_rode_name));
        assertEquals(activity.getString(R.string.GDriver_History__VdXP), text(effective, R.id.tv_handle_status));
        // A count of 1500 is shown as 1K, not as 1.5K or as the full number.
        assertEquals("1K", text(effective, R.id.tv_contribute_count));
        assertEquals(View.VISIBLE, effective.findViewById(R.id.ll_contribute_result).getVisibility());

        View accepted = row(adapter, parent, 1);
        // The empty road name hides the road view entirely, so it is GONE rather than showing a
        // blank line.
        assertEquals(View.GONE, accepted.findViewById(R.id.tv_rode_name).getVisibility());
        assertEquals(activity.getString(R.string.GDriver_History__xcyn), text(accepted, R.id.tv_handle_status));
        // INVISIBLE rather than GONE: the accepted report keeps the contribution area's space but
        // shows nothing in it.
        assertEquals(View.INVISIBLE, accepted.findViewById(R.id.ll_contribute_result).getVisibility());

        // The load state is set before the footer row is bound, so the text bound into the footer
        // reflects it.
        adapter.setLoadState(12);
        View footer = row(adapter, parent, 2);
        assertEquals(activity.getString(R.string.GDriver_Refresh__BnBL), text(footer, R.id.cb_tv_state));
    }
}
