/*
 * Supplies the superclass with a fixed Android package name and adds no behavior of its own.
 */
package navapps;

import android.content.Context;

import app.navigation.InstalledAppNavItem;

/**
 * 发起 YAHOOナビ
 */
public class YahooNaviLauncher extends InstalledAppNavItem {
    public YahooNaviLauncher(Context context) {
        super(context, "jp.co.yahoo.android.apps.navi");
    }
}
