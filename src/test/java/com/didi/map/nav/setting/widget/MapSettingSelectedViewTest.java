/*
 * Sets up MapSettingSelectedView with three nav items, two of them backed by launcher activities
 * in the shadow package manager. The stored package is written straight into the
 * "map_setting_common" preferences before the view reads it through the setting store. After a
 * manual layout the test checks each row's sel_flag_img, the disabled state of the uninstalled row
 * and its name suffix. It then taps rows to check that only a change of pick reaches the listener
 * and moves the flag.
 */
package com.didi.map.nav.setting.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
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
import java.util.Arrays;
import java.util.List;

import app.navigation.GoogleMapsNavItem;
import app.navigation.HuaweiMapsNavItem;
import app.navigation.NavItem;
import app.navigation.WazeNavItem;
import navsetting.NavSessionProvider;

/** The nav-app picker of the navigation settings: the stored app is flagged, a new pick is handed back. */
// Own sandbox (instrumentedPackages): the setting store is opened once per process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.map.nav.setting.widget"})
public class MapSettingSelectedViewTest {

    // Registers pkg + ".MainActivity" as a MAIN/LAUNCHER activity so the app counts as installed.
    // Huawei Maps never gets one.
    private static void install(Context context, String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    // Returns the flag image of the row at a child index. The rows exist only after the measure
    // and layout below.
    private static View flag(RecyclerView rows, int position) {
        return rows.getChildAt(position).findViewById(R.id.sel_flag_img);
    }

    @Test
    public void theStoredAppIsFlaggedAndPickingAnotherMovesTheFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavItem google = new GoogleMapsNavItem(activity);
        NavItem waze = new WazeNavItem(activity);
        install(activity, google.getPkgName());
        install(activity, waze.getPkgName());
        // The items are built again after their packages are registered. The first instances only
        // supplied the package names to install.
        google = new GoogleMapsNavItem(activity);
        waze = new WazeNavItem(activity);
        NavItem huawei = new HuaweiMapsNavItem(activity);
        // commit() writes at once, so Waze is already the stored package when setItems reads the
        // store.
        activity.getSharedPreferences("map_setting_common", Context.MODE_PRIVATE).edit()
                .putString("map_setting_nav_selected_pkg", waze.getPkgName()).commit();

        MapSettingSelectedView picker = new MapSettingSelectedView(activity);
        activity.setContentView(picker);
        List<NavItem> picked = new ArrayList<>();
        picker.setOnItemClickListener((item, position) -> picked.add(item));
        // The list order fixes the positions: Google Maps is 0, Waze 1 and Huawei 2.
        picker.setItems(Arrays.asList(google, waze, huawei), NavSessionProvider.getSettingStore(activity));
        ShadowLooper.idleMainLooper();
        // The picker's first child is its row list.
        RecyclerView rows = (RecyclerView) picker.getChildAt(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        // Only row 1, the stored Waze, starts flagged.
        assertFalse(flag(rows, 0).isSelected());
        assertTrue(flag(rows, 1).isSelected());
        // An app that is not installed cannot be picked.
        assertEquals(View.INVISIBLE, flag(rows, 2).getVisibility());
        // The uninstalled Huawei row is disabled and its flag is INVISIBLE rather than GONE.
        assertFalse(rows.getChildAt(2).isEnabled());
        assertTrue(((TextView) rows.getChildAt(2).findViewById(R.id.nav_name)).getText().toString()
                .endsWith("(" + activity.getString(R.string.map_setting_nav_not_install) + ")"));

        // Tapping the stored app again is no new pick.
        rows.getChildAt(1).performClick();
        assertTrue(picked.isEmpty());

        // Picking Google Maps gives one callback with the same item object, and the flag moves
        // from row 1 to row 0.
        rows.getChildAt(0).performClick();
        assertEquals(1, picked.size());
        assertSame(google, picked.get(0));
        assertTrue(flag(rows, 0).isSelected());
        assertFalse(flag(rows, 1).isSelected());
    }
}
