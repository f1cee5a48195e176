package com.example.common;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131953731;

        private string() {
        }
    }
}
