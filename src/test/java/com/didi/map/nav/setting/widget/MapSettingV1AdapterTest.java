/*
 * Builds MapSettingV1Adapter over an installed Waze item and an uninstalled Huawei item.
 * "map_setting_nav_selection_enabled" is set to false in "map_setting_common" before the store is
 * opened. Every callback is recorded as a string in arrival order, so one list comparison checks
 * both which callbacks ran and their sequence. The flag view read after layout is kept and checked
 * again after setSelectionEnabled(true) and a tap, so the test sees the bound row view itself
 * change.
 */
package com.didi.map.nav.setting.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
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

import app.navigation.HuaweiMapsNavItem;
import app.navigation.NavItem;
import app.navigation.WazeNavItem;
import navsetting.NavSessionProvider;

/** The navigation settings' app list (v1): taps while choosing is off, or on a missing app, only notify. */
// Own sandbox (instrumentedPackages): the setting store is opened once per process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.map.nav.setting.widget", "navsetting"})
public class MapSettingV1AdapterTest {

    @Test
    public void tapsAreNoticesWhileChoosingIsOffAndAPickOnceItIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only Waze gets a launcher activity, so Huawei counts as not installed.
        ComponentName main = new ComponentName("com.waze", "com.waze.MainActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The preference is committed before the adapter and store are created, so choosing starts
        // switched off.
        activity.getSharedPreferences("map_setting_common", Context.MODE_PRIVATE).edit()
                .putBoolean("map_setting_nav_selection_enabled", false).commit();

        NavItem waze = new WazeNavItem(activity);
        NavItem huawei = new HuaweiMapsNavItem(activity);
        MapSettingV1Adapter adapter = new MapSettingV1Adapter(activity, Arrays.asList(waze, huawei),
                NavSessionProvider.getSettingStore(activity));
        List<String> heard = new ArrayList<>();
        // Picks are recorded with their package and position, and state changes with their flag.
        adapter.setItemClickListener(new NavItemSelectListener() {
            @Override
            public void onItemSelected(NavItem item, int position) {
                heard.add("picked " + item.getPkgName() + " at " + position);
            }

            @Override
            public void onStateChanged(boolean hasSelected) {
                heard.add("state " + hasSelected);
            }
        });
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        rows.setAdapter(adapter);
        activity.setContentView(rows);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Runs work posted to the main looper after the manual layout and before any row is read.
        ShadowLooper.idleMainLooper();
        View wazeFlag = rows.getChildAt(0).findViewById(R.id.sel_flag_img);
        // While choosing is off, even the installed app's flag is disabled.
        assertFalse(wazeFlag.isEnabled());

        // Neither of these two taps records a pick. The installed Waze row reports "state false"
        // and the missing Huawei row reports "state true".
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        assertEquals(Arrays.asList("state false", "state true"), heard);

        // Once choosing is on, the same Waze tap becomes a pick and records a third entry with
        // position 0.
        adapter.setSelectionEnabled(true);
        rows.getChildAt(0).performClick();
        assertEquals("picked com.waze at 0", heard.get(2));
        // The flag kept from before is now both enabled and selected.
        assertTrue(wazeFlag.isEnabled());
        assertTrue(wazeFlag.isSelected());
    }
}
