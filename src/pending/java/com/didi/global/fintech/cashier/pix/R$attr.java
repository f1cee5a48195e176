/*
 * Integer ids of the custom attributes of the pix progress bars. The same values appear inside the
 * R$styleable arrays; for example, cpb_progress 2130969043 sits at index 3 of
 * CashierRoundRectProgressBar.
 */
package com.didi.global.fintech.cashier.pix;

public final class R$attr {
    public static int bgColor = 2130968702;
    public static int cpb_backgroundColor = 2130969035;
    public static int cpb_cornerRadius = 2130969039;
    public static int cpb_maxProgress = 2130969040;
    public static int cpb_progress = 2130969043;
    public static int cpb_progressColor = 2130969044;
    public static int fgColor = 2130969255;
    public static int progressWidth = 2130970141;

    private R$attr() {
    }
}
