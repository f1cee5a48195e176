/*
 * Base for the selectable navigation choices. Each subclass supplies a nav code plus drawable and
 * string resource ids, and this class resolves those ids against the stored Context. Install
 * status is checked once from the package name, and both sorting and subclass icon choices use it.
 */
package app.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.mapsupport.PackageChecker;

/**
 * 导航的基本配置
 */
public abstract class NavItem {
    private final int fallbackId = -1;
    protected Context context;
    protected boolean installed;
    protected String pkgName;

    @DrawableRes
    protected abstract int getIconRes();

    public abstract String getNavCode();

    @StringRes
    protected abstract int getLabelRes();

    public NavItem(@NonNull Context context, String packageName) {
        this.context = context;
        this.pkgName = packageName;
        // Computed only at construction, so an app installed or removed later is not reflected
        // until a new item is created.
        this.installed = PackageChecker.isAppInstalled(context, packageName);
    }

    public Drawable getIcon() {
        return ContextCompat.getDrawable(this.context, getIconRes());
    }

    public String getLabel() {
        return this.context.getString(getLabelRes());
    }

    public String getPkgName() {
        return this.pkgName;
    }

    /**
     * Installed items give 0 and others give 1, so an ascending sort on this value puts installed
     * items first.
     */
    public int getInstallOrder() {
        return !this.installed ? 1 : 0;
    }

    public boolean isInstalled() {
        return this.installed;
    }

    public boolean isBuiltIn() {
        return false;
    }

    @Override // java.lang.Object
    public String toString() {
        return "BaseNavItem{navType=" + getNavCode() + ", pkgName='" + this.pkgName + "', installed=" + this.installed + '}';
    }
}
