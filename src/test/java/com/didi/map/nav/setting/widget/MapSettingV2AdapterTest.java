/*
 * Tests MapSettingV2Adapter's click handling with one view holder created by onCreateViewHolder
 * and bound to position 1, the Waze item, with no RecyclerView involved. Both tests register a
 * Waze launcher activity and set the store's selected package before the tap. That stored value
 * decides what the tap does. From "local_google" the tap opens a dialog, and the store and
 * listener change only after its continue view is clicked. From "com.other.nav" the tap stores
 * Waze and notifies the listener straight away.
 */
package com.didi.map.nav.setting.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.navigation.BuiltInNavItem;
import app.navigation.NavItem;
import app.navigation.WazeNavItem;

import com.didi.map.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import navsetting.NavSessionProvider;
import navsetting.NavSettingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The navigation settings' app list (v2): leaving in-app navigation for Waze asks first. */
// Own sandbox (instrumentedPackages): the setting store is opened once per process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.map.nav.setting.widget", "com.didi.map.widget"})
public class MapSettingV2AdapterTest {

    @Test
    public void leavingInAppNavigationForWazeAsksAndContinuingStoresWaze() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName main = new ComponentName("com.waze", "com.waze.MainActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The value stored before the tap is what sends this click down the dialog path.
        // BuiltInNavItem fills position 0 and Waze position 1.
        NavSettingStore store = NavSessionProvider.getSettingStore(activity);
        store.setSelectedPkg("local_google");
        NavItem waze = new WazeNavItem(activity);
        MapSettingV2Adapter adapter = new MapSettingV2Adapter(activity,
                Arrays.asList(new BuiltInNavItem(activity), waze), store);
        List<String> heard = new ArrayList<>();
        // Only picks are recorded, as package@position. State changes are ignored.
        adapter.setListener(new NavItemSelectListener() {
            @Override
            public void onItemSelected(NavItem item, int position) {
                heard.add(item.getPkgName() + "@" + position);
            }

            @Override
            public void onStateChanged(boolean hasSelected) {
            }
        });
        // A plain FrameLayout is enough as the parent for creating the row, and 0 is passed as the
        // view type.
        MapSettingV2Adapter.VH row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Binding position 1 ties the row's click to the Waze item.
        adapter.onBindViewHolder(row, 1);

        row.itemView.performClick();
        // The tap's result is the dialog most recently shown, not a change to the store.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        TextView continueTv = tip.findViewById(R.id.continueTv);
        assertEquals(activity.getString(R.string.GDriver_NavigationSettingsUpdate_kjtj_cSqR), continueTv.getText().toString());
        // Until the dialog is answered, the previous package stays stored.
        assertEquals("local_google", store.getSelectedPkg());
        continueTv.performClick();

        // Continue dismisses the dialog, stores com.waze, and calls the listener exactly once,
        // with position 1.
        assertFalse(tip.isShowing());
        assertEquals("com.waze", store.getSelectedPkg());
        assertEquals(Arrays.asList("com.waze@1"), heard);
    }

    @Test
    public void movingBetweenTwoOtherAppsTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName main = new ComponentName("com.waze", "com.waze.MainActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        NavSettingStore store = NavSessionProvider.getSettingStore(activity);
        // The stored package here is neither of the listed items. The test expects the store and
        // the listener to change on the tap itself, with no dialog step.
        store.setSelectedPkg("com.other.nav");
        MapSettingV2Adapter adapter = new MapSettingV2Adapter(activity,
                Arrays.asList(new BuiltInNavItem(activity), new WazeNavItem(activity)), store);
        List<String> heard = new ArrayList<>();
        adapter.setListener(new NavItemSelectListener() {
            @Override
            public void onItemSelected(NavItem item, int position) {
                heard.add(item.getPkgName() + "@" + position);
            }

            @Override
            public void onStateChanged(boolean hasSelected) {
            }
        });
        MapSettingV2Adapter.VH row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 1);

        row.itemView.performClick();

        assertEquals("com.waze", store.getSelectedPkg());
        assertEquals(Arrays.asList("com.waze@1"), heard);
    }
}
