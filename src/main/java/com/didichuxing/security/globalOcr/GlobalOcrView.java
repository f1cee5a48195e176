/*
 * Display operations the OCR controller calls: tip, title, loading and retry state, custom view,
 * toasts and running work on the UI thread.
 */
package com.didichuxing.security.globalOcr;

import android.view.View;

public interface GlobalOcrView {
    void setTip(CharSequence tip);

    void setLoading(boolean loading);

    void setRetryVisible(boolean visible);

    void setTitle(String title);

    View setCustomView(View customView);

    void showToast(String msg);

    void runOnUi(Runnable runnable);
}
