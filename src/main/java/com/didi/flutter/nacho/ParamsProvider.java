package com.didi.flutter.nacho;

import android.content.Context;

import java.util.Map;

/**
 * 创建Flutter页面参数提供者
 */
public interface ParamsProvider {

    /**
     * 提供 Flutter 参数
     */
    Map<String, Object> provideParams(Context context);
}
