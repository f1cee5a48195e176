/*
 * Plain data holder that callers fill and DialogViewBuilder reads; its public fields carry no
 * validation of their own.
 */
package com.didi.global.globalone.dialog;

import android.graphics.Typeface;
import android.widget.TextView;

import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import model.DialogButton;
import model.HeadImage;

import java.util.List;

/**
 * 此类作为Dialog配置数据，从外界配置
 */
public class DialogConfig {
    public LEGORichInfo richTitle;
    public TextInfo2 title; //if richTitle is not null, title will be neglected

    public TextInfo2 subtitle;

    public HeadImage headImage;

    public List<DialogButton> buttons;
    public boolean cancelOnTouchOutside;


    /**
     * Text, color, size and weight for one text view; applyTo copies only the fields that have
     * been set.
     */
    public static class TextInfo2 {

        public boolean bold = false;
        public String text;
        public int textColor;
        public float textSize; //sp

        public void applyTo(TextView textView) {
            if (textView == null) {
                return;
            }

            // Each property is applied only when set: null text, color 0 and size 0 keep the
            // view's current values, so a fully transparent color (0) can never be applied this
            // way.
            if (text != null) {
                textView.setText(text);
            }

            if (textColor != 0) {
                textView.setTextColor(textColor);
            }

            if (textSize != 0) {
                // The single-argument setTextSize reads the value in sp.
                textView.setTextSize(textSize);
            }

            // When bold is false the typeface is left alone, so an existing bold typeface is not
            // reset.
            if (bold) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

        }
    }

}
