/*
 * Plain data describing a sheet: icons, buttons, rich title and content, footer, text styles,
 * mask, divider, cancelability and an optional input area. The nested style classes apply their
 * fields to a TextView, and the input style also sets a hint when the target is an EditText.
 */
package com.didi.global.globalone.sheet;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import java.util.List;

public class SheetConfig {
    public boolean showCloseIcon = true;           //真则显示关闭按钮
    @DrawableRes
    public int iconRes;                     //icon资源
    public List<SheetTextPair> buttons;       //button列表
    public LEGORichInfo richTitle;          //替换富文本标题
    public LEGORichInfo richContent;        //替换富文本内容
    public SheetTextPair footer;            //页尾文字

    public SheetTextStyle titleStyle;     //标题样式
    public SheetTextStyle subtitleStyle;     //内容区文字样式
    public boolean showMask = true;            //灰度
    public boolean cancelable = false;

    public boolean showDivider = true; //内容与button之间的分隔线是否显示
    @DrawableRes
    public int closeIconRes; //关闭按钮图片

    //额外区域，可以编辑
    public String hint;   //输入框hint
    public SheetInputHolder inputConfig;

    public static class SheetTextStyle {
        public String text;                     //文案
        public float textSize;                  //字号
        public int textColor;                   //字色
        public boolean bold;                    //粗体
        public boolean italic;                  //斜体
        public int maxLines;                    //行数

        /**
         * Nothing changes when the view is null or the text is empty, so a style without text
         * leaves the view's size, color and typeface as they were.
         */
        void applyStyle(TextView textView) {
            if (textView == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }
            textView.setText(text);
            // Zero means unset: textSize 0 or textColor 0 keeps the view's current value, so color
            // int 0 cannot be applied this way.
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }
            if (textColor != 0) {
                textView.setTextColor(textColor);
            }
            // With neither flag set the typeface is left alone rather than reset to normal.
            if (bold && italic) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            } else if (bold) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (italic) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
        }
    }

    public static class SheetInputStyle extends SheetTextStyle {
        public String hint;                     //输入时候的提示文案
        public int maxLength = 500;             //最大长度

        @Override
        void applyStyle(TextView input) {
            super.applyStyle(input);
            // The hint is set even when the super call returned early on empty text; a null view
            // also stops here, since null is never an EditText.
            if (!(input instanceof EditText)) {
                return;
            }
            input.setHint(hint);
        }
    }
}
