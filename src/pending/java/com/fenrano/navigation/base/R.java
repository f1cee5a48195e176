package com.fenrano.navigation.base;

public final class R {
    private R() {
    }

    //base库string
    public static final class string {
        private string() {
        }

        public static int app_name = 2131953731;
    }
}
