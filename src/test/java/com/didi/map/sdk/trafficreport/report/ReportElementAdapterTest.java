/*
 * Lays out a real RecyclerView with ReportElementAdapter over three kinds and checks which row
 * shows the selection background. After layout, the first row's background is visible with the
 * selected-day drawable, and the second row has no drawable at all. A click on the third row moves
 * the highlight there and makes the first row's background invisible. The second test adds a full
 * rebind after the click. It expects the tapped row to stay the only highlighted one, so the
 * rebind must not restore the default first choice.
 */
package com.didi.map.sdk.trafficreport.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.sdk.trafficreport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.element.ElementInfo;

/** The event-kind picker of the traffic report: one kind chosen at a time, the first by default. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportElementAdapterTest {

    /**
     * Makes a kind whose value also fills the fourth constructor argument. The other arguments are
     * empty or false, so only the value and title differ between rows.
     */
    private static ElementInfo kind(int value, String title) {
        return new ElementInfo(value, title, new SparseArray<>(), value, Arrays.asList(), "", false);
    }

    /**
     * Returns the selection background of the child at that index. The child index equals the
     * adapter position here because all three rows fit in the 1920-pixel height, as the child
     * count of 3 confirms.
     */
    private static ImageView background(RecyclerView rows, int position) {
        return rows.getChildAt(position).findViewById(R.id.selected_item_bg);
    }

    /**
     * Visibility of that row's selection background: VISIBLE marks the chosen kind, INVISIBLE an
     * unchosen one.
     */
    private static int highlight(RecyclerView rows, int position) {
        return rows.getChildAt(position).findViewById(R.id.selected_item_bg).getVisibility();
    }

    @Test
    public void theFirstKindStartsChosenAndATapMovesTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        rows.setAdapter(new ReportElementAdapter(activity, false,
                Arrays.asList(kind(1, "Accident"), kind(2, "Jam"), kind(3, "Police")), true));
        activity.setContentView(rows);
        // An exact 1080 by 1920 measure, followed by layout, makes the RecyclerView create and
        // bind its rows without a window pass. Idling the main looper then runs any posted work
        // before the rows are read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertEquals(3, rows.getChildCount());
        assertEquals("Jam", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_traffic_item)).getText().toString());
        assertEquals(View.VISIBLE, highlight(rows, 0));
        assertEquals(R.drawable.traffic_report_selected_item_bg_day, shadowOf(background(rows, 0).getDrawable()).getCreatedFromResId());
        // The unchosen row has no drawable at all, not a hidden one.
        assertNull(background(rows, 1).getDrawable());

        rows.getChildAt(2).performClick();
        // Idles again so that any update posted by the click is applied before the highlights are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, highlight(rows, 2));
        assertEquals(View.INVISIBLE, highlight(rows, 0));
        assertEquals(R.drawable.traffic_report_selected_item_bg_day, shadowOf(background(rows, 2).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRefreshKeepsTheTappedKindAsTheOnlyChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        ReportElementAdapter adapter = new ReportElementAdapter(activity, false,
                Arrays.asList(kind(1, "Accident"), kind(2, "Jam"), kind(3, "Police")), true);
        rows.setAdapter(adapter);
        activity.setContentView(rows);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        rows.getChildAt(2).performClick();
        // the list is bound again, the first row too
        adapter.notifyDataSetChanged();
        // A second measure and layout attach the rebound rows, so getChildAt returns views that
        // reflect the new binding.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, highlight(rows, 2));
        // The first row would show VISIBLE again if the rebind fell back to the default first
        // choice.
        assertEquals(View.INVISIBLE, highlight(rows, 0));
    }
}
