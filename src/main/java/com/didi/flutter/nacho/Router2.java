/*
 * Routing contract: open a URL with optional params or with none, returning whether it was
 * handled.
 */
package com.didi.flutter.nacho;

import android.content.Context;

import java.util.HashMap;

/**
 * 路由协议
 */
public interface Router2 {

    boolean open(Context context, String url, HashMap<String, Object> params);

    boolean openWithoutParams(Context context, String url);

}
