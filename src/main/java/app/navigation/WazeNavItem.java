/*
 * Navigation choice for a fixed package with nav code "2". Unlike the other fixed items, it reads
 * install state through isInstalled(), which returns the same flag that the NavItem constructor
 * set.
 */
package app.navigation;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.didi.map.common.R;

/**
 * Waze地图导航
 */
public class WazeNavItem extends NavItem {

    public WazeNavItem(Context context) {
        super(context, "com.waze");
    }

    @Override
    @DrawableRes
    protected int getIconRes() {
        return isInstalled() ? R.drawable.map_setting_waze_ic_normal_new : R.drawable.map_setting_waze_ic_not_install_new;
    }

    @Override
    @StringRes
    protected int getLabelRes() {
        return R.string.map_setting_nav_waze;
    }

    @Override
    public String getNavCode() {
        return "2";
    }
}
