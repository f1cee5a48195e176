/*
 * Holds integer dimension resource ids. Although the names carry a dp size, the values are ids,
 * not sizes. The real size comes from resolving the id through the app's resources, for example
 * with getDimensionPixelSize.
 */
package com.didi.global.fintech.cashier.estimate;

public final class R$dimen {
    private R$dimen() {}

    public static int fin_pay_sel_10dp = 2131165613;

    public static int fin_pay_sel_12dp = 2131165614;

    public static int fin_pay_sel_14dp = 2131165615;

    public static int fin_pay_sel_15dp = 2131165616;

    public static int fin_pay_sel_16dp = 2131165617;

    public static int fin_pay_sel_18dp = 2131165618;

    public static int fin_pay_sel_32dp = 2131165619;

    public static int fin_pay_sel_44dp = 2131165620;

    public static int fin_pay_sel_4dp = 2131165621;

    public static int fin_pay_sel_52dp = 2131165622;

    public static int fin_pay_sel_82dp = 2131165623;

    public static int fin_pay_sel_9dp = 2131165624;

    /**
     * This is the only entry without a dp size in its name.
     */
    public static int pay_method_item_min_height = 2131166851;
}
