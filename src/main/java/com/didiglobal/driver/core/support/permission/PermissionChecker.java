/*
 * Filters a permission list down to the entries the app does not currently hold, asking the
 * context about each one in turn; the List entry point copies into an array and delegates, so both
 * share one result rule.
 */
package com.didiglobal.driver.core.support.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查权限是否有未获取的
 *
 */
public class PermissionChecker {

    /**
     * 从传入的权限列表中筛选出未获取的权限
     * @param context Context
     * @param permissionList 权限列表
     * @return 未获取的权限
     */
    public static String[] getDeniedPermissions(Context context, List<String> permissionList) {
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        return filterDeniedPermissions(context, permissions);
    }

    /**
     * 从传入的权限列表中筛选出未获取的权限
     * @param context Context
     * @param permissions 权限列表
     * @return 未获取的权限
     */
    public static String[] filterDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        // A null return stands for "nothing denied": an empty input or a fully granted list gives
        // null rather than an empty array, so callers must null-check before reading the length.
        if (deniedPermissions.size() > 0) {
            return deniedPermissions.toArray(new String[deniedPermissions.size()]);
        }
        return null;
    }
}
