package global.didi.pay.ui;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int cashier_g_ic_payment_unified_pay_status_wallet = 2131231213;
        public static int cashier_wallet_common_btn_bg_selector_r10 = 2131231216;
        public static int cashier_wallet_common_btn_text_color_selector = 2131231217;
        public static int cashier_wallet_global_paymethod_add_card_text_color_green_selector = 2131231218;
        public static int g_ic_payment_99_pay = 2131231718;
        public static int g_ic_payment_didi_pay = 2131231719;
        public static int g_ic_payment_unified_pay_status_wallet_didi = 2131231726;
        public static int g_payment_99_submit_btn_bg_new_selector = 2131231733;
        public static int g_payment_99_submit_btn_txt_color = 2131231734;
        public static int g_payment_global_submit_btn_bg_new_selector = 2131231737;
        public static int g_payment_global_submit_btn_txt_color = 2131231738;
        public static int g_payment_submit_btn_bg_gray = 2131231743;
        public static int g_payment_submit_btn_bg_gray_r10 = 2131231744;
        public static int global_unified_pay_status_bg = 2131232125;
        public static int global_unified_pay_status_bg_didi = 2131232126;
        public static int pic_feedback_header_99 = 2131234468;
        public static int pic_feedback_header_global = 2131234469;
        public static int wallet_common_btn_bg_selector = 2131235120;
        public static int wallet_global_paymethod_add_card_text_color_selector = 2131235179;
        public static int wallet_global_paymethod_list_99_check_selected = 2131235186;
        public static int wallet_global_paymethod_list_99_check_selector = 2131235187;
        public static int wallet_global_paymethod_list_check_normal = 2131235191;
        public static int wallet_global_paymethod_list_global_check_selected = 2131235196;
        public static int wallet_global_paymethod_list_global_check_selector = 2131235197;
        public static int wallet_global_paymethod_list_wallet_check_selected = 2131235215;
        public static int wallet_global_paymethod_list_wallet_check_selector = 2131235216;
    }
}
