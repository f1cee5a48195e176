/*
 * Navigation choice bound to a fixed package with nav code "1". Its icon switches between a normal
 * and a not-installed drawable, based on the install flag that NavItem set at construction.
 */
package app.navigation;

import android.content.Context;

import com.didi.map.common.R;

/**
 * 谷歌地图导航
 */
public class GoogleMapsNavItem extends NavItem {

    public GoogleMapsNavItem(Context context) {
        super(context, "com.google.android.apps.maps");
    }

    @Override
    protected int getIconRes() {
        return this.installed ? R.drawable.map_setting_google_map_ic_normal_new : R.drawable.map_setting_google_map_ic_not_install_new;
    }

    @Override
    protected int getLabelRes() {
        return R.string.map_setting_google_maps;
    }

    @Override
    public String getNavCode() {
        return "1";
    }
}
