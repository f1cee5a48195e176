/*
 * Declares a callback that lets a caller handle a WebView file-choose request, given the
 * ValueCallback to complete and a FileChooser to use.
 */
package com.didiglobal.api.hybrid;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebChromeFileChooser {

    /**
     * Override业务方拍照选择回调方法
     *
     * @param webview          当前 WebView
     * @param filePathCallback 文件选择结果回调
     * @param fileChooser      文件选择器
     */
    void onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, FileChooser fileChooser);

}
