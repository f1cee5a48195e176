package com.didi.payment.paymethod;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int paymethod_global_bg_alipay = 2131234456;
        public static int paymethod_global_bg_paypal = 2131234457;
        public static int paymethod_global_bg_paypay_detail = 2131234458;
        public static int paymethod_global_btn_title_back_normal = 2131234459;
        public static int paymethod_global_btn_title_back_pressed = 2131234460;
        public static int paymethod_global_btn_title_back_selector = 2131234461;
        public static int paymethod_global_icon_alipay_detail = 2131234462;
        public static int paymethod_global_icon_paypal_detail = 2131234463;
        public static int paymethod_global_icon_paypay_detail = 2131234464;

        private drawable() {
        }
    }

    public static final class ViewIds {
        public static int common_pay_back = 2131362607;
        public static int common_pay_btn_unbind = 2131362608;
        public static int common_pay_content = 2131362609;
        public static int common_pay_loading = 2131362610;
        public static int common_pay_logo = 2131362611;
        public static int common_pay_title = 2131362612;
        public static int fragment_container_view = 2131363351;
        public static int iv_left = 2131364257;
        public static int layout_title_bar = 2131364509;
        public static int tv_content_title = 2131367034;
        public static int tv_email = 2131367098;
        public static int tv_right = 2131367417;
        public static int tv_title = 2131367499;

        private ViewIds() {
        }
    }

    public static final class layout {
        public static int paymethod_activity_global_paypal_detail = 2131559690;
        public static int paymethod_activity_global_paypay_detail = 2131559691;
        public static int paymethod_activity_global_title_bar = 2131559692;
        public static int paymethod_activity_sign_container = 2131559693;
        public static int paymethod_fragment_common_sign_detail = 2131559694;

        private layout() {
        }
    }

    public static final class string {

        public static int one_payment_global_detail_page_dialog_remove_negative = 2131956265;

        public static int one_payment_global_detail_page_dialog_remove_positive = 2131956266;
        public static int one_payment_global_detail_page_paypal_title = 2131956268;
        public static int one_payment_global_detail_page_paypal_dialog_remove_paypal_content = 2131956267;
        public static int one_payment_global_detail_page_paypay_title = 2131956271;
        public static int one_payment_global_detail_page_paypay_content_title = 2131956269;
        public static int one_payment_global_detail_page_paypay_dialog_remove_content = 2131956270;
        public static int one_payment_global_detail_page_remove_btn = 2131956272;

        public static int one_payment_global_net_toast_serverbusy = 2131956310;

        public static int one_payment_global_net_toast_connectionerror = 2131956307;

        public static int one_payment_global_net_toast_loading = 2131956309;

        public static int Fintech_Payment_payment_gXaO_KxQg = 2131952259;

        private string() {
        }
    }

}
