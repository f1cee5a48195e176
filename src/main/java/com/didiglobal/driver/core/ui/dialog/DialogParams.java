/*
 * Holds the settings that CommonDialog.Builder fills and bindParams reads. Zero colors, sizes and
 * gravity mean use the defaults, and cancelable starts true.
 */
package com.didiglobal.driver.core.ui.dialog;

import android.view.View;

public class DialogParams {
    String title;
    String message;
    String description;
    String submitText;
    String cancelText;
    int titleColor;
    int descColor;
    float titleSize;
    float descSize;
    int gravity;
    View.OnClickListener cancelListener;
    View.OnClickListener submitListener;
    boolean cancelable = true;
    ActionListener listener;
    CommonDialog.IconType iconType;
}
