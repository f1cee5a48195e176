/*
 * Integer layout ids for the meal voucher module: activity_meal_voucher_list and its half screen
 * variant, dialog_card_update_cpf, and item_meal_card_layout for each list row.
 */
package com.didi.global.fintech.cashier.mealvoucher;

public final class R$layout {
    public static int activity_meal_voucher_list = 2131558503;
    public static int activity_meal_voucher_list_half_screen = 2131558504;
    public static int dialog_card_update_cpf = 2131558689;
    public static int item_meal_card_layout = 2131559141;

    private R$layout() {
    }
}
