/*
 * Draws a one-line count badge: a single centred text view on a theme-supplied oval background,
 * with the badge choosing its own size rather than its parent. init creates the child once. Either
 * setBadgeContent overload fills the child and, by text length, switches it between a fixed 16dp
 * square and wrap-content with 6dp side margins, then requests layout. onMeasure then fixes the
 * badge at 16dp high and either 16dp wide or text width plus 12dp, so one character gives a circle
 * and longer text a pill.
 */
package com.didi.global.globalone.badge;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.didi.theme.DidiThemeManager;
import com.android.didi.themebase.R;
import com.didi.global.globalone.font.size_adapter.BadgeFontSizeTextView;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import text.DensityConverter;

public class OvalNumberBadge extends LinearLayout {

    /**
     * Kept for the dp conversions in onMeasure and the asset lookup in setBadgeContent.
     */
    private Context context;
    private TextView textView;

    public OvalNumberBadge(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OvalNumberBadge(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OvalNumberBadge(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The child is a BadgeFontSizeTextView because
     * setBadgeContent casts it to that type, and it is added with LinearLayout params, which the
     * setters later cast and edit.
     */
    private void init(Context context){
        this.context = context;
        textView = new BadgeFontSizeTextView(context);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_oval_text_badge_bg));
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass measures the text view so it can still be laid out; the badge's own
        // size is then replaced below, ignoring the specs passed in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero or one character, including empty text, gives a 16dp square; the final else is
        // reached only if getText returns null.
        if (textView.getText() != null && textView.getText().length() <= 1) {
            new StringBuilder().append("onMeasure: 1 ").append(DensityConverter.dpToPx(context, 16));
            setMeasuredDimension(DensityConverter.dpToPx(context, 16), DensityConverter.dpToPx(context, 16));
            new StringBuilder().append("onMeasure: 1 ").append(textView.getMeasuredWidth()).append(" ")
                    .append(textView.getMeasuredHeight());
        } else if(textView.getText() != null && textView.getText().length() > 1){
            // Width is the painted text width plus 12dp, matching the 6dp side margins set for
            // multi-character text. For example, at density 2 a text measuring 21.7px gives
            // (int)(21.7 + 24) = 45px wide by 32px high.
            setMeasuredDimension((int) (textView.getPaint().measureText(textView.getText().toString()) + DensityConverter.dpToPx(context, 12)), DensityConverter.dpToPx(context, 16));
        } else {
            setMeasuredDimension(DensityConverter.dpToPx(context, 16), DensityConverter.dpToPx(context, 16));
        }
    }

    public void setBadgeIcon(Drawable drawable) {

    }

    public void setBadgeBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /**
     * Null or empty text is ignored, leaving the previous content and size in place.
     */
    public void setBadgeContent(String text) {
        if (!TextUtils.isEmpty(text)){
            // Size 10 is in scaled pixels, the TextView default unit, and the same value is given
            // to setDefaultFontSize on the BadgeFontSizeTextView.
            textView.setTextSize(10);
            ((BadgeFontSizeTextView)textView).setDefaultFontSize(10);
            textView.setTextColor(getResources().getColor(com.didi.global.globalone.R.color.go_color_global_white));
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(),"font/DiDiSans-Bold.otf"));
            textView.setText(text);
            if (text.length() > 1){
                LinearLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                layoutParams.setMargins(DensityConverter.dpToPx(context, 6), DensityConverter.dpToPx(context,1),
                        DensityConverter.dpToPx(context, 6), DensityConverter.dpToPx(context,1));
                textView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                layoutParams.width = DensityConverter.dpToPx(context, 16);
                layoutParams.height = DensityConverter.dpToPx(context, 16);
                layoutParams.setMargins(0, 0, 0, 0);
                textView.setLayoutParams(layoutParams);
            }
            // Needed so onMeasure runs again with the new text length.
            requestLayout();
        }
    }

    /**
     * Styling is delegated to info.a, and null info or empty info.text is ignored. The
     * square-or-pill choice uses the length of info.text, not the text the view ends up showing.
     */
    public void setBadgeContent(LEGORichInfo info) {
        if (info != null && !TextUtils.isEmpty(info.text)){
            info.a(textView);
            if (info.text.length() > 1){
                LinearLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                layoutParams.setMargins(DensityConverter.dpToPx(context, 6), DensityConverter.dpToPx(context,1),
                        DensityConverter.dpToPx(context, 6), DensityConverter.dpToPx(context,1));
                textView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                layoutParams.width = DensityConverter.dpToPx(context, 16);
                layoutParams.height = DensityConverter.dpToPx(context, 16);
                layoutParams.setMargins(0, 0, 0, 0);
                textView.setLayoutParams(layoutParams);
            }
            requestLayout();
        }
    }
}
