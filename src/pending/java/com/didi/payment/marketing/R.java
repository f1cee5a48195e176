package com.didi.payment.marketing;

public final class R {

    private R() {
    }

    public static final class ViewIds {

        public static int iv_item = 2131364246;

        private ViewIds() {
        }
    }

    public static final class layout {

        public static int item_banner = 2131559112;

        private layout() {
        }
    }
}
