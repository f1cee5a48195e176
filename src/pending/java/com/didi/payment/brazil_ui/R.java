package com.didi.payment.brazil_ui;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static int[] WalletPixCircleWithCenterView = new int[]{R.attr.innerColor, R.attr.outerColor};
        public static int WalletPixCircleWithCenterView_innerColor = 0;
        public static int WalletPixCircleWithCenterView_outerColor = 1;
        public static int[] CashierTickerView = new int[]{android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.gravity, android.R.attr.text, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, R.attr.cashier_ticker_animateMeasurementChange, R.attr.cashier_ticker_animationDuration, R.attr.cashier_ticker_defaultCharacterList, R.attr.cashier_ticker_defaultPreferredScrollingDirection};
        public static int CashierTickerView_android_textAppearance = 0;
        public static int CashierTickerView_android_textSize = 1;
        public static int CashierTickerView_android_textStyle = 2;
        public static int CashierTickerView_android_textColor = 3;
        public static int CashierTickerView_android_gravity = 4;
        public static int CashierTickerView_android_text = 5;
        public static int CashierTickerView_android_shadowColor = 6;
        public static int CashierTickerView_android_shadowDx = 7;
        public static int CashierTickerView_android_shadowDy = 8;
        public static int CashierTickerView_android_shadowRadius = 9;
        public static int CashierTickerView_cashier_ticker_animateMeasurementChange = 10;
        public static int CashierTickerView_cashier_ticker_animationDuration = 11;
        public static int CashierTickerView_cashier_ticker_defaultCharacterList = 12;
        public static int CashierTickerView_cashier_ticker_defaultPreferredScrollingDirection = 13;

        private styleable() {
        }
    }

    public static final class string {
        public static int GRider_payment_Saved_pictures_zlDT = 0x7f130655;
        public static int GRider_payment_Unable_to_HgJB = 0x7f130657;

        private string() {
        }
    }

    public static final class drawable {
        public static int shape_banner_indicator = 0x7f080f45;
        public static int shape_banner_unselected_indicator = 0x7f080f46;
        public static int shape_bottom_marketing_green = 0x7f080f56;
        public static int dashed_line = 0x7f0802ed;
        public static int order_detail_pix_credit_status_1 = 0x7f080e5d;
        public static int pix_creadit_order_status_1 = 0x7f080eaf;
        public static int pix_creadit_order_status_2 = 0x7f080eb0;
        public static int pix_creadit_order_status_3 = 0x7f080eb1;
        public static int pix_creadit_order_status_4 = 0x7f080eb2;
        public static int wallet_marketing_tips_right_icon = 0x7f081204;

        private drawable() {
        }
    }

    public static final class attr {

        public static int cashier_ticker_animateMeasurementChange = 0x7f040101;
        public static int cashier_ticker_animationDuration = 0x7f040102;
        public static int cashier_ticker_defaultCharacterList = 0x7f040103;
        public static int cashier_ticker_defaultPreferredScrollingDirection = 0x7f040104;
        public static int innerColor = 0x7f0403a3;
        public static int outerColor = 0x7f0405b6;


        private attr() {
        }
    }

    public static final class layout {

        public static int share_bill_order_detail_section_title = 0x7f0d0542;
        public static int share_item_bill_detail_item_detail = 0x7f0d0545;
        public static int share_item_bill_receipt_header = 0x7f0d0546;
        public static int layout_button_marketing = 0x7f0d0303;
        public static int widget_top_marketing_layout = 0x7f0d06c1;

        private layout() {
        }
    }

    public static final class Id {
        public static int order_detail_section_title_tv = 0x7f0a0e85;
        public static int alphabet = 0x7f0a00a3;
        public static int number = 0x7f0a0e05;
        public static int down = 0x7f0a04a2;
        public static int up = 0x7f0a16eb;
        public static int any = 0x7f0a00bb;
        public static int img_logo = 0x7f0a088d;
        public static int tv_title = 0x7f0a164b;
        public static int tv_title_detail = 0x7f0a164f;
        public static int iv_icon = 0x7f0a098d;
        public static int tv_content = 0x7f0a1478;
        public static int tips_right_icon_view = 0x7f0a12ac;
        public static int top_tips_layout = 0x7f0a1325;
        public static int top_tips_view = 0x7f0a1326;
        public static int top_tips_icon_view = 0x7f0a1324;
        public static int tv_status = 0x7f0a1627;

        private Id() {
        }
    }

}
