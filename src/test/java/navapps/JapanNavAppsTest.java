/*
 * Installs two Japanese navigation apps in Robolectric's package manager, each with a plain label
 * and a launcher activity. It then switches the default locale to Japan and checks the
 * package-and-label pairs the nav option builder returns, in order.
 */
package navapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.navigation.NavItem;
import app.route2.NavOptionBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * In Japan the navigation choice (the nav settings sheet's list) offers the Japanese navigation
 * apps the phone has, under their own names; apps that are not installed are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class JapanNavAppsTest {
    /**
     * Captured when the test instance is created, before any test changes the JVM-wide default
     * locale.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        // Puts the default back so the Japan locale does not leak into later tests in the same
        // run.
        Locale.setDefault(saved);
    }

    /**
     * The label is set as nonLocalizedLabel, so loading the app's label yields that text without
     * any string resource.
     */
    private static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // an app the launcher can open
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        // The anonymous subclass adds the launcher category in its initializer, so the filter
        // matches MAIN together with LAUNCHER.
        pm.addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
    }

    @Test
    public void theInstalledJapaneseNavAppsAreOfferedByName() {
        Locale.setDefault(Locale.JAPAN);
        install("jp.co.yahoo.android.apps.navi", "Yahoo! Car Navi");
        install("com.navitime.local.carnavitime", "Car Navitime");
        Application app = RuntimeEnvironment.getApplication();

        List<String> offered = new ArrayList<>();
        // Each item is flattened to "package=label", so one list comparison checks both fields,
        // the order and that nothing else was offered.
        for (NavItem item : NavOptionBuilder.buildNavList(app, false)) {
            offered.add(item.getPkgName() + "=" + item.getLabel());
        }

        assertEquals(List.of("jp.co.yahoo.android.apps.navi=Yahoo! Car Navi",
                "com.navitime.local.carnavitime=Car Navitime"), offered);
    }
}
