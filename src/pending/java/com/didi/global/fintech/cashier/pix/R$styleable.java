/*
 * Maps the attributes of two custom progress bars to indexes. Each int array lists attribute ids
 * in ascending order. Each int constant is the position of one attribute in its array, which is
 * the index used to read that value from the TypedArray returned by obtainStyledAttributes.
 */
package com.didi.global.fintech.cashier.pix;

public final class R$styleable {
    /**
     * Index 0 of CashierRoundRectProgressBar is 2130969035, equal to R$attr.cpb_backgroundColor.
     * Index 4 is 2130969044, equal to cpb_progressColor.
     */
    public static int CashierRoundRectProgressBar_cpb_backgroundColor = 0;
    public static int CashierRoundRectProgressBar_cpb_cornerRadius = 0x00000001;
    public static int CashierRoundRectProgressBar_cpb_maxProgress = 0x00000002;
    public static int CashierRoundRectProgressBar_cpb_progress = 0x00000003;
    public static int CashierRoundRectProgressBar_cpb_progressColor = 0x00000004;
    public static int CircularProgressBar_bgColor = 0;
    public static int CircularProgressBar_cpbStyle = 0x00000001;
    public static int CircularProgressBar_cpb_bgcolor = 0x00000002;
    public static int CircularProgressBar_cpb_color = 0x00000003;
    public static int CircularProgressBar_cpb_colors = 0x00000004;
    public static int CircularProgressBar_cpb_max_sweep_angle = 0x00000005;
    public static int CircularProgressBar_cpb_min_sweep_angle = 0x00000006;
    public static int CircularProgressBar_cpb_rotation_speed = 0x00000007;
    public static int CircularProgressBar_cpb_stroke_width = 0x00000008;
    public static int CircularProgressBar_cpb_sweep_speed = 0x00000009;
    /**
     * 0x0a is 10, which picks 2130969255 in CircularProgressBar, equal to R$attr.fgColor.
     * Reordering an array without renumbering these constants would read the wrong attribute.
     */
    public static int CircularProgressBar_fgColor = 0x0000000a;
    public static int CircularProgressBar_progressWidth = 0x0000000b;
    public static int[] CashierRoundRectProgressBar = {2130969035, 2130969039, 2130969040, 2130969043, 2130969044};
    public static int[] CircularProgressBar = {2130968702, 2130969034, 2130969036, 2130969037, 2130969038, 2130969041, 2130969042, 2130969045, 2130969046, 2130969047, 2130969255, 2130970141};

    private R$styleable() {
    }
}
