/*
 * Fixes the inherited installed-app navigation item to one Android package name; everything else
 * is inherited.
 */
package navapps;

import android.content.Context;

import app.navigation.InstalledAppNavItem;

/**
 * 发起 NAVITIME 车载导航
 */
public class NavitimeAppLauncher extends InstalledAppNavItem {
    public NavitimeAppLauncher(Context context) {
        super(context, "com.navitime.local.carnavitime");
    }
}
