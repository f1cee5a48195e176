package com.didi.payment.common_ui;

public final class R {
    private R() {
    }

    public static final class string {
        public static int one_payment_creditcard_global_tipdialog_btn = 2131956203;
        public static int GRider_installment_Confirmation_nYsJ = 2131953184;

        private string() {
        }
    }

    public static final class drawable {
        private drawable() {
        }

        public static int wallet_radio_selector_1 = 2131235341;

        public static int bg_r10_f3f4f6 = 2131231026;
        public static int wallet_icon_edit_delete = 2131235282;
        public static int wallet_icon_form_item_arrow = 2131235295;
        public static int wallet_icon_unselect_enable = 2131235323;
        public static int wallet_icon_unselected_disable = 2131235324;
        public static int wallet_icon_selected_disable = 2131235318;
        public static int wallet_icon_selected_enable = 2131235319;
    }
}
