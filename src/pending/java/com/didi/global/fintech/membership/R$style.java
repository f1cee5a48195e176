/*
 * Lists style and theme IDs for the package's activities and dialogs and for their animations. A
 * theme ID is applied with setTheme before the activity's content view is set, or handed to a
 * dialog's constructor. Views that are already inflated keep the theme they were built with.
 */
package com.didi.global.fintech.membership;

public final class R$style {
    public static int FntMmbDialog = 2132017523;
    public static int FntMmbDialogScaleAlphaAnim = 2132017524;
    public static int FntMmbDialogTranslateAlphaAnim = 2132017525;
    public static int MmbActivityAnimation = 2132017627;
    public static int MmbActivityTheme = 2132017628;
    /**
     * The eight MmbGlobalCashierActivityTheme_for_ entries, 2132017629 to 2132017636, are separate
     * themes. The caller picks one by passing its ID, and this class offers no default among them.
     */
    public static int MmbGlobalCashierActivityTheme_for_99 = 2132017629;
    public static int MmbGlobalCashierActivityTheme_for_99_driver = 2132017630;
    public static int MmbGlobalCashierActivityTheme_for_cash_loan = 2132017631;
    public static int MmbGlobalCashierActivityTheme_for_global = 2132017632;
    public static int MmbGlobalCashierActivityTheme_for_global_driver = 2132017633;
    public static int MmbGlobalCashierActivityTheme_for_global_soda = 2132017634;
    public static int MmbGlobalCashierActivityTheme_for_global_soda_rider = 2132017635;
    public static int MmbGlobalCashierActivityTheme_for_latour = 2132017636;
    public static int MmbLaunchActivityTheme = 2132017637;
    public static int membership_center_dialog = 2132018674;
    public static int membership_center_dialog_alert = 2132018675;
    public static int mmb_dialog_anim_style = 2132018676;
    public static int mmb_drawer_anim_style = 2132018677;
    public static int mmb_full_screen_dialog = 2132018678;

    private R$style() {
    }
}
