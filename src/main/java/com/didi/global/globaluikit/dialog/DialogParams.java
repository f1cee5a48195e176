/*
 * Holds the public configuration that CommonDialogView reads to fill a dialog, with each field
 * left null to leave its section out. For the title and content, the rich text field takes
 * precedence over the plain TextStyle field. TextStyle bundles text with an optional color, size
 * and weight and applies them to a TextView, skipping any attribute left at its default value.
 */
package com.didi.global.globaluikit.dialog;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.didi.global.globaluikit.callback.AntiShakeClickListener;
import com.didi.global.globaluikit.callback.ButtonModel;
import com.didi.global.globaluikit.callback.HeadImageModel;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import java.util.List;

public class DialogParams {
    /**
     * 按钮
     */
    public List<ButtonModel> buttons;
    /**
     * 标题富文本
     */
    public LEGORichInfo titleRichInfo;
    /**
     * 标题文案
     */
    public TextStyle titleText;
    /**
     * 内容富文本
     */
    public LEGORichInfo contentRichInfo;
    /**
     * 内容文案
     */
    public TextStyle contentText;
    /**
     * CheckBox
     */
    public CompoundButton.OnCheckedChangeListener checkboxListener;
    public LEGORichInfo checkboxRichInfo;
    /**
     * Only this field decides whether the checkbox row is shown; its text also triggers the zero
     * top margin on the buttons.
     */
    public TextStyle checkboxText;
    /**
     * 描述
     */
    public TextStyle descriptionText;
    /**
     * 描述的点击回调
     */
    public AntiShakeClickListener descriptionClickListener;
    /**
     * 顶部图片
     */
    public HeadImageModel headImage;
    /**
     * 副标题
     */
    public TextStyle subtitleText;
    /**
     * 副内容
     */
    public List<TextStyle> subcontents;

    /**
     * Style
     *
     */
    public static class TextStyle {

        /**
         * Null keeps the TextView's existing text, while an empty string clears it.
         */
        public String text;
        /**
         * A value of 0 leaves the view's current color, so a color int of 0 cannot be applied
         * through this style.
         */
        public int textColor;
        /**
         * sp
         */
        public float textSize;
        /**
         * False leaves the typeface untouched rather than resetting it to normal.
         */
        public boolean bold;

        /**
         * Constructor
         */
        public TextStyle() {
            bold = false;
        }

        /**
         * 将样式设置到控件上
         *
         * @param textView TextView
         */
        public void applyTo(TextView textView) {
            // A null view makes this a no-op, so unbound widgets are skipped.
            if (textView == null) {
                return;
            }
            if (text != null) {
                textView.setText(text);
            }
            if (textColor != 0) {
                textView.setTextColor(textColor);
            }
            // setTextSize(float) interprets the value in sp, and 0 keeps the view's current size.
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }
            if (bold) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

    }
}
