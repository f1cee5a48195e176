package com.didi.payment.camera;

public final class R {
    private R() {
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static int btn_cancel = 2131362200;
        public static int btn_confirm = 2131362209;
        public static int container = 2131362675;
        public static int gl_center = 2131363537;
        public static int iv_change_camera = 2131364157;
        public static int iv_close = 2131364165;
        public static int iv_flash = 2131364218;
        public static int iv_photo = 2131364305;
        public static int iv_take = 2131364369;
        public static int preview_view = 2131365781;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int wallet_icon_camera_close = 2131235275;
        public static int wallet_icon_camera_switch = 2131235276;
        public static int wallet_icon_take_photo = 2131235321;
        public static int wallet_icon_flash_light_off = 2131235293;
        public static int wallet_icon_flash_light_on = 2131235294;
    }

    public static final class layout {
        private layout() {
        }

        public static int wallet_activity_camera = 2131559957;
        public static int wallet_fragment_camera = 2131559974;
        public static int wallet_fragment_photo = 2131559976;
    }

    public static final class string {
        private string() {
        }

        public static int Fintech_Payment_Custom_Camera_retake_photo = 2131951883;
    }

    public static final class style {
        private style() {
        }

        public static int CameraActivityTheme = 2132017484;
    }
}
