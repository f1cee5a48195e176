/*
 * Registers a launcher activity for one package with the shadow PackageManager, builds three
 * NavItems and sorts them by getInstallOrder. It then checks that the installed item comes first
 * with its label, nav code and icon, while an item whose app is absent still has a label, code and
 * icon.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavItemTest {

    /**
     * Adds a MAIN/LAUNCHER activity for pkg; this is the only setup the test does to make that
     * package's item report isInstalled.
     */
    private static void install(Context context, String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void installedNavAppsSortFirstAndShowTheirLabelAndIcon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.waze");

        List<NavItem> items = new ArrayList<>();
        items.add(new GoogleMapsNavItem(context));
        items.add(new HuaweiMapsNavItem(context));
        items.add(new WazeNavItem(context));
        // Ascending install order, so the installed item must get a lower value than the others to
        // land at index 0.
        items.sort(Comparator.comparingInt(NavItem::getInstallOrder));

        NavItem waze = items.get(0);
        assertEquals("com.waze", waze.getPkgName());
        assertTrue(waze.isInstalled());
        assertEquals("Waze", waze.getLabel());
        assertEquals("2", waze.getNavCode());
        assertNotNull(waze.getIcon());

        // List.sort is stable, so with equal values the Google item keeps its place ahead of the
        // Huawei one, which it was added before; index 1 holds only if the Huawei value is not
        // lower.
        NavItem google = items.get(1);
        assertFalse(google.isInstalled());
        assertEquals("Google Maps", google.getLabel());
        assertEquals("1", google.getNavCode());
        // The icon is non-null even though this app is absent, so it does not depend on the
        // package being installed.
        assertNotNull(google.getIcon());
    }
}
