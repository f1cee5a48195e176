/*
 * Integer ids of the meal voucher module's drawable resources, including text colour selectors,
 * shapes and error images. Code passes them to Android resource lookups.
 */
package com.didi.global.fintech.cashier.mealvoucher;

public final class R$drawable {
    public static int icon_cpf_clear = 2131232608;
    public static int image_meal_net_error = 2131233005;
    public static int image_meal_not_support = 2131233006;
    public static int meal_card_sub_title_color_selector = 2131233703;
    public static int meal_card_text_color_selector = 2131233704;
    public static int shape_card_item_divider = 2131234659;
    public static int shape_cpf_edit_text_cursor = 2131234665;
    public static int shape_meal_card_bg = 2131234722;

    /**
     * The private constructor stops instances, so only the static ids are used.
     */
    private R$drawable() {
    }
}
