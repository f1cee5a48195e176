/*
 * One button of a LEGO dialog: its text and the listener its click runs (CommonDialogView binds
 * them by position, the first one to the main button).
 */
package com.didi.global.globaluikit.callback;

import android.view.View;

public class ButtonModel {
    private String text;
    private View.OnClickListener clickListener;

    public ButtonModel(String text, View.OnClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }

    public String getText() {
        return text;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
