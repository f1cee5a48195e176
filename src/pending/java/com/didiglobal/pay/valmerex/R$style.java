/*
 * Holds integer resource IDs for styles and themes, applied through setTheme, dialog constructors
 * that take a theme ID, or view style lookups, and resolved only at run time.
 */
package com.didiglobal.pay.valmerex;

public final class R$style {
    public static int CardBaseActivityTheme = 0x7f14014d;
    public static int CustomDialog = 0x7f14015b;
    public static int Dialog_FullScreen = 0x7f140164;
    public static int IDPayActivityTheme = 0x7f140193;
    public static int MyEditText = 0x7f1401e8;
    public static int ValmeRexSlideActivityAnimation = 0x7f140202;
    public static int ValmeRexStyle = 0x7f140203;
    public static int RCVInformDialog = 0x7f14023e;
    public static int RCVStyle = 0x7f14023f;

    private R$style() {
    }
}
