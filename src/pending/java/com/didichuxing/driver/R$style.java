/*
 * Holds int identifiers of style resources: the base, app and launcher themes and a dialog style.
 */
package com.didichuxing.driver;

public final class R$style {
    private R$style() {}

    public static int AppBaseTheme = 0x7f140025;
    public static int AppTheme = 0x7f140026;
    public static int AppTheme_Launcher = 0x7f140027;
    public static int Dialog = 0x7f140163;
}
