/*
 * Navigation choice for the built-in navigator. It is always treated as installed and built in,
 * and a custom id can replace its nav code.
 */
package app.navigation;

import android.content.Context;

import com.didi.map.common.R;
import com.didi.sdk.util.NumericUtils;

import mapconfig.Flags;
import navigation.NavTypeHelper;

/**
 * 内置导航
 */
public class BuiltInNavItem extends NavItem {

    private String customId = null;
    private String customLabel = null;

    public BuiltInNavItem(Context context) {
        super(context, "local_google");
        // Overrides the package check made in the super constructor, because the placeholder
        // package name is not meant to be looked up as an app.
        this.installed = true;
    }

    @Override
    protected int getIconRes() {
        return R.drawable.map_setting_inner_nav_ic_new;
    }

    @Override
    protected int getLabelRes() {
        return R.string.map_setting_navigation_build_in;
    }

    @Override
    public String getNavCode() {
        // Checks run in a fixed order. A custom id accepted by NumericUtils.isValid wins, then "6"
        // when Flags is enabled, then "16" when NavTypeHelper allows local google, and otherwise
        // "0".
        if (NumericUtils.isValid(this.customId)) {
            return this.customId;
        } else if (Flags.isEnabled()) {
            return "6";
        } else if (NavTypeHelper.isLocalGoogleEnabled()) {
            return "16";
        } else {
            return "0";
        }
    }

    @Override
    public String getPkgName() {
        return super.getPkgName();
    }

    @Override
    public boolean isBuiltIn() {
        return true;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }
}
