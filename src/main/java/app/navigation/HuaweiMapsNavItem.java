/*
 * Navigation choice for a fixed package with nav code "9". Its icon is the normal or the
 * not-installed drawable, depending on the install flag that NavItem computed in its constructor.
 */
package app.navigation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.map.common.R;

import org.jetbrains.annotations.NotNull;

/**
 * 华为地图导航
 */
public class HuaweiMapsNavItem extends NavItem {

    public HuaweiMapsNavItem(@NonNull @NotNull Context context) {
        super(context, "com.huawei.maps.app");
    }

    @Override
    protected int getIconRes() {
        return this.installed ? R.drawable.map_setting_huawei_ic_normal : R.drawable.map_setting_huawei_ic_not_install;
    }

    @Override
    protected int getLabelRes() {
        return R.string.map_setting_huawei_petal_maps;
    }

    @Override
    public String getNavCode() {
        return "9";
    }
}
