/*
 * Stand-in for the common interface library's permission host type (commoninterfacelib
 * permission, obfuscated name AccountUtils; not in the repository): a screen that can ask for
 * runtime permissions through PermissionUtil. TheOneBaseActivity is one.
 */
package com.didi.commoninterfacelib.permission;

public interface AccountUtils {
}
