// Stand-in for the Nacho Flutter container's entry point com.didi.flutter.nacho.Nacho (the maker's
// Flutter host library; the Flutter engine is not part of this build). Only getRouter() is called
// here: its router has no engine to open a Flutter page in, so every open answers false and the
// caller takes its not-opened path.
package com.didi.flutter.nacho;

import android.content.Context;

import java.util.HashMap;

public final class Nacho {
    private static final Router2 ROUTER = new Router2() {
        @Override
        public boolean open(Context context, String url, HashMap<String, Object> params) {
            return false;
        }

        @Override
        public boolean openWithoutParams(Context context, String url) {
            return false;
        }
    };

    private Nacho() {
    }

    public static Router2 getRouter() {
        return ROUTER;
    }
}
