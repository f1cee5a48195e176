/*
 * Keeps a single DrawerStyleConfig in a public static field that any caller may set or read.
 */
package app.drawer;

import drawerstyle.DrawerStyleConfig;

public class DrawerHolder {

    public static DrawerStyleConfig handler;

}
