/*
 * The plain dialog window the map settings tips show their content in (NavSettingTipDialog sets
 * the content view, cancel rules and shows it): no title, a transparent window so the content's
 * own background shows.
 */
package com.didi.map.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class BasePresenter extends Dialog {
    public BasePresenter(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
