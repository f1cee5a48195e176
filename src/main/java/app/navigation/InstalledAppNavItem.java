/*
 * Represents any installed app by package name, taking its label and icon from the PackageManager
 * instead of resource ids. Both stay null when the package is not installed or the lookup throws,
 * so callers of getIcon and getLabel must handle null.
 */
package app.navigation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

/**
 * 已安装的App
 */
public class InstalledAppNavItem extends NavItem {
    private String appLabel;
    private Drawable appIcon = null;

    public InstalledAppNavItem(@NonNull Context context, String packageName) {
        super(context, packageName);
        if (this.installed) {
            loadAppInfo();
        }
    }

    private void loadAppInfo() {
        try {
            PackageManager pm = this.context.getPackageManager();
            ApplicationInfo appInfo = AssitHookUtil.getPackageInfo(pm, this.pkgName, 0).applicationInfo;
            this.appLabel = pm.getApplicationLabel(appInfo).toString();
            this.appIcon = pm.getApplicationIcon(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Drawable getIcon() {
        return this.appIcon;
    }

    /**
     * getIcon and getLabel are overridden, so the base class never resolves these resource ids of
     * 0 for this type.
     */
    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    public String getLabel() {
        return this.appLabel;
    }

    @Override
    protected int getLabelRes() {
        return 0;
    }

    @Override
    public String getNavCode() {
        return "999";
    }
}
