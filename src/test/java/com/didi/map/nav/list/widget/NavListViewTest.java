/*
 * Builds a NavListView inside a Robolectric activity with two items. Waze has a launcher activity
 * registered in the shadow package manager, and Google Maps has none. The RecyclerView is laid out
 * by hand so that its rows exist as children. Each row's name, recommend and arrow views then show
 * how install state and the stored choice shape it. Finally the uninstalled row is tapped to check
 * what the listener receives.
 */
package com.didi.map.nav.list.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.map.nav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.navigation.GoogleMapsNavItem;
import app.navigation.NavItem;
import app.navigation.WazeNavItem;

/** The nav-app list of the in-nav settings sheet: which apps can be picked and which one is chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavListViewTest {

    @Test
    public void theChosenInstalledAppIsMarkedAndATapHandsItBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName main = new ComponentName("com.waze", "com.waze.MainActivity");
        // A MAIN/LAUNCHER activity for com.waze is what makes Waze count as installed. No such
        // entry is added for Google Maps.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);

        // List order fixes the positions: Waze is 0 and Google Maps is 1.
        List<NavItem> items = new ArrayList<>();
        items.add(new WazeNavItem(activity));
        items.add(new GoogleMapsNavItem(activity));
        NavListView list = new NavListView(activity);
        activity.setContentView(list);
        List<Object[]> taps = new ArrayList<>();
        list.setOnItemClickListener((item, position) -> taps.add(new Object[]{item, position}));
        // The choice is kept by nav code ("2" is Waze), and marks only an installed app.
        list.setNavItems(items, "2", false);
        // Runs work the list posted to the main looper before its rows are looked up.
        ShadowLooper.idleMainLooper();

        RecyclerView rows = list.findViewById(R.id.list_view);
        // An exact 1080x1920 measure and layout makes the RecyclerView create its row views.
        // Without it, getChildAt would find no rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View waze = rows.getChildAt(0);
        View google = rows.getChildAt(1);
        assertEquals("Waze", ((TextView) waze.findViewById(R.id.nav_name)).getText().toString());
        // Waze is installed and is the stored choice, so both its recommend mark and its arrow are
        // shown.
        assertEquals(View.VISIBLE, waze.findViewById(R.id.nav_recommend).getVisibility());
        assertEquals(View.VISIBLE, waze.findViewById(R.id.nav_arrow_icon).getVisibility());
        // The uninstalled app gets the not-installed text appended in parentheses. Its recommend
        // view is GONE, while its arrow is only INVISIBLE.
        assertEquals("Google Maps(" + activity.getString(R.string.map_setting_nav_not_install) + ")",
                ((TextView) google.findViewById(R.id.nav_name)).getText().toString());
        assertEquals(View.GONE, google.findViewById(R.id.nav_recommend).getVisibility());
        assertEquals(View.INVISIBLE, google.findViewById(R.id.nav_arrow_icon).getVisibility());

        // A tap on the uninstalled row still reaches the listener, with the very same item object
        // and position 1.
        google.performClick();
        assertEquals(1, taps.size());
        assertSame(items.get(1), taps.get(0)[0]);
        assertEquals(1, taps.get(0)[1]);
    }
}
