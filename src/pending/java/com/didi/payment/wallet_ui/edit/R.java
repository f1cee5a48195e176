package com.didi.payment.wallet_ui.edit;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int borderHeight = 0x7f040087;
        public static int borderImage = 0x7f040088;
        public static int borderSpacing = 0x7f04008b;
        public static int borderWidth = 0x7f04008c;
        public static int quick_autoSize = 0x7f04062f;
        public static int quick_bottomLineColor = 0x7f040630;
        public static int quick_circleColor = 0x7f040633;
        public static int quick_divideLineColor = 0x7f040634;
        public static int quick_divideLineWidth = 0x7f040635;
        public static int quick_isPwd = 0x7f040636;
        public static int quick_maxCount = 0x7f040637;
        public static int quick_psdType = 0x7f040638;
        public static int quick_pwdRadius = 0x7f040639;
        public static int quick_rectAngle = 0x7f04063a;
        public static int quick_textSize = 0x7f04063b;
    }

    public static final class id {
        private id() {
        }

        public static int block = 0x7f0a0113;
        public static int bottomLine = 0x7f0a012f;
        public static int hintTxt = 0x7f0a0780;
        public static int weChat = 0x7f0a1816;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int VerificationCodeInputView_quick_autoSize = 0x00000000;
        public static int VerificationCodeInputView_quick_bottomLineColor = 0x00000001;
        public static int VerificationCodeInputView_quick_circleColor = 0x00000002;
        public static int VerificationCodeInputView_quick_divideLineColor = 0x00000003;
        public static int VerificationCodeInputView_quick_divideLineWidth = 0x00000004;
        public static int VerificationCodeInputView_quick_isPwd = 0x00000005;
        public static int VerificationCodeInputView_quick_maxCount = 0x00000006;
        public static int VerificationCodeInputView_quick_psdType = 0x00000007;
        public static int VerificationCodeInputView_quick_pwdRadius = 0x00000008;
        public static int VerificationCodeInputView_quick_rectAngle = 0x00000009;
        public static int VerificationCodeInputView_quick_textSize = 0x0000000a;
        public static int WalletNewAuthCodeInputView_android_maxLength = 0x00000000;
        public static int WalletNewAuthCodeInputView_borderHeight = 0x00000001;
        public static int WalletNewAuthCodeInputView_borderImage = 0x00000002;
        public static int WalletNewAuthCodeInputView_borderSpacing = 0x00000003;
        public static int WalletNewAuthCodeInputView_borderWidth = 0x00000004;
        public static int[] VerificationCodeInputView = {
                0x7f04062f, 0x7f040630, 0x7f040633, 0x7f040634,
                0x7f040635, 0x7f040636, 0x7f040637, 0x7f040638,
                0x7f040639, 0x7f04063a, 0x7f04063b
        };
        public static int[] WalletNewAuthCodeInputView = {
                0x01010160, 0x7f040087, 0x7f040088, 0x7f04008b,
                0x7f04008c
        };
    }
}
