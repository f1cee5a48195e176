/*
 * Maps nine layout resource names to int ids that code uses to inflate views. The fields are
 * public static and reassignable, and the private constructor blocks instances.
 */
package com.didi.global.fintech.cashier.threeds;

public final class R$layout {

    public static int activity_global_cashier_cvv = 2131558481;

    public static int dialog_global_cashier_cvv = 2131558699;

    public static int item_content_dialog_cashier_cvv = 2131559114;

    public static int item_image_dialog_cashier_cvv = 2131559133;

    public static int item_images_dialog_cashier_cvv = 2131559134;

    public static int item_title_dialog_cashier_cvv = 2131559154;

    public static int view_global_cashier_cvv = 2131559859;

    public static int view_global_cashier_cvv_drawer = 2131559860;

    public static int view_holder_cvv_drawer_item = 2131559868;

    private R$layout() {
    }
}
