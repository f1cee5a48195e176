/*
 * Holds one mutable BaseDrawer reference in a static field shared across the process.
 */
package com.didi.global.globaluikit.drawer;

public class DrawerHolder {

    public static BaseDrawer sCurrentDrawer;
}
