package com.didi.payment.wallet_ui;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int basicEditFunctionIcon = 2130968685;
        public static int basicEditHintText = 2130968686;
        public static int basicEditPrefixText = 2130968687;
        public static int basicEditTipsHoldPlace = 2130968688;
        public static int basicEditTipsText = 2130968689;
        public static int basicEditTipsType = 2130968690;
        public static int bulletinText = 2130968750;
        public static int bulletinType = 2130968751;
        public static int checkBoxStatus = 2130968841;
        public static int moneyEditCurrencyPrefix = 2130969890;
        public static int radioType = 2130970173;
        public static int searchCancelText = 2130970241;
        public static int searchHintText = 2130970243;
        public static int searchLineColor = 2130970245;
        public static int searchType = 2130970246;
        public static int showArrow = 2130970298;
        public static int showIcon = 2130970305;
        public static int stepperType = 2130970425;
        public static int stepperValue = 2130970426;
        public static int titleEditHintText = 2130970632;
        public static int titleEditTipsHoldPlace = 2130970633;
        public static int titleEditTipsText = 2130970634;
        public static int titleEditTipsType = 2130970635;
        public static int titleEditTitle = 2130970636;
        public static int toggleStatus = 2130970654;
        public static int wheelItemVerticalSpace = 2130970774;
        public static int wheelMaskLineColor = 2130970775;
        public static int wheelRotationX = 2130970776;
        public static int wheelShowCount = 2130970777;
        public static int wheelTextColor = 2130970778;
        public static int wheelTextSize = 2130970779;
        public static int wheelTotalOffsetX = 2130970780;
        public static int wheelVelocityUnits = 2130970781;

        private attr() {
        }
    }

    public static final class drawable {
        public static int wallet_icon_bulletin_notice = 2131235266;
        public static int wallet_icon_default_empty = 2131235278;
        public static int wallet_icon_net_error = 2131235312;

        private drawable() {
        }
    }

    public static final class WalletViewId {
        public static int add = 2131361930;
        public static int av_loading = 2131362016;
        public static int btn_try_again = 2131362296;
        public static int checked = 2131362502;
        public static int common = 2131362599;
        public static int error = 2131363096;
        public static int gray = 2131363641;
        public static int iv_close = 2131364165;
        public static int layout_guideline = 2131364486;
        public static int normal = 2131365350;
        public static int off = 2131365468;
        public static int on = 2131365479;
        public static int partChecked = 2131365572;
        public static int popup_web_view = 2131365759;
        public static int protocol = 2131365822;
        public static int sub = 2131366389;
        public static int tv_error_sub_title = 2131367104;
        public static int tv_error_title = 2131367105;
        public static int tv_loading_sub_title = 2131367237;
        public static int tv_loading_title = 2131367238;
        public static int unchecked = 2131367654;
        public static int warn = 2131367946;
        public static int white = 2131367982;

        private WalletViewId() {
        }
    }

    public static final class layout {
        public static int fnt_web_popup = 2131558774;

        private layout() {
        }
    }

    public static final class string {
        public static int Fintech_Credit_supplement_KCmG_ebAG = 2131951854;
        public static int Fintech_Credit_supplement_LVac_emkl = 2131951855;
        public static int Fintech_Credit_supplement_jfbv_ZJJw = 2131951856;
        public static int Fintech_Credit_supplement_mDSz_jllN = 2131951857;
        public static int Fintech_Credit_supplement_tZGT_bbLw = 2131951858;
        public static int one_payment_me_known = 2131956332;

        private string() {
        }
    }

    public static final class styleable {
        public static int WalletBasicEdit_basicEditFunctionIcon = 0;
        public static int WalletBasicEdit_basicEditHintText = 1;
        public static int WalletBasicEdit_basicEditPrefixText = 2;
        public static int WalletBasicEdit_basicEditTipsHoldPlace = 3;
        public static int WalletBasicEdit_basicEditTipsText = 4;
        public static int WalletBasicEdit_basicEditTipsType = 5;
        public static int WalletBulletin_bulletinText = 0;
        public static int WalletBulletin_bulletinType = 1;
        public static int WalletBulletin_showArrow = 2;
        public static int WalletBulletin_showIcon = 3;
        public static int WalletCheckBox_android_enabled = 0;
        public static int WalletCheckBox_checkBoxStatus = 1;
        public static int WalletMoneyEdit_moneyEditCurrencyPrefix = 0;
        public static int WalletRadio_android_checked = 1;
        public static int WalletRadio_android_enabled = 0;
        public static int WalletRadio_radioType = 2;
        public static int WalletSearch_searchCancelText = 0;
        public static int WalletSearch_searchHintText = 1;
        public static int WalletSearch_searchLineColor = 2;
        public static int WalletSearch_searchType = 3;
        public static int WalletStepper_stepperType = 0;
        public static int WalletStepper_stepperValue = 1;
        public static int WalletTitleEdit_titleEditHintText = 0;
        public static int WalletTitleEdit_titleEditTipsHoldPlace = 1;
        public static int WalletTitleEdit_titleEditTipsText = 2;
        public static int WalletTitleEdit_titleEditTipsType = 3;
        public static int WalletTitleEdit_titleEditTitle = 4;
        public static int WalletToggle_toggleStatus = 0;
        public static int WheelMaskView_wheelMaskLineColor = 0;
        public static int WheelView_wheelItemVerticalSpace = 0;
        public static int WheelView_wheelRotationX = 1;
        public static int WheelView_wheelShowCount = 2;
        public static int WheelView_wheelTextColor = 3;
        public static int WheelView_wheelTextSize = 4;
        public static int WheelView_wheelTotalOffsetX = 5;
        public static int WheelView_wheelVelocityUnits = 6;
        public static int[] WalletBasicEdit = {R.attr.basicEditFunctionIcon, R.attr.basicEditHintText, R.attr.basicEditPrefixText, R.attr.basicEditTipsHoldPlace, R.attr.basicEditTipsText, R.attr.basicEditTipsType};
        public static int[] WalletBulletin = {R.attr.bulletinText, R.attr.bulletinType, R.attr.showArrow, R.attr.showIcon};
        public static int[] WalletCheckBox = {16842766, R.attr.checkBoxStatus};
        public static int[] WalletMoneyEdit = {R.attr.moneyEditCurrencyPrefix};
        public static int[] WalletRadio = {16842766, 16843014, R.attr.radioType};
        public static int[] WalletSearch = {R.attr.searchCancelText, R.attr.searchHintText, R.attr.searchLineColor, R.attr.searchType};
        public static int[] WalletStepper = {R.attr.stepperType, R.attr.stepperValue};
        public static int[] WalletTitleEdit = {R.attr.titleEditHintText, R.attr.titleEditTipsHoldPlace, R.attr.titleEditTipsText, R.attr.titleEditTipsType, R.attr.titleEditTitle};
        public static int[] WalletToggle = {R.attr.toggleStatus};
        public static int[] WheelMaskView = {R.attr.wheelMaskLineColor};
        public static int[] WheelView = {R.attr.wheelItemVerticalSpace, R.attr.wheelRotationX, R.attr.wheelShowCount, R.attr.wheelTextColor, R.attr.wheelTextSize, R.attr.wheelTotalOffsetX, R.attr.wheelVelocityUnits};

        private styleable() {
        }
    }
}
