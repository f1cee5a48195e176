/*
 * Callback pair told when a page with a given tag opens or closes.
 */
package com.didi.flutter.nacho;

import android.content.Context;

/**
 * Nacho 事件监听
 */
public interface NachoListener {

    void onOpen(Context activity, String pageTag);

    void onClose(Context context, String pageTag);
}
