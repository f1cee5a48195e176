/*
 * Draws a variable-width capsule holding an optional icon and one line of text, inflated from a
 * layout into this horizontal container with 6dp side padding on a theme oval background. The
 * setters change the icon or text and request layout. onMeasure then ignores the given specs and
 * sets the height to 16dp and the width to the 12dp of padding, plus 12dp for a visible icon with
 * a drawable, plus the painted text width.
 */
package com.didi.global.globalone.badge;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.didi.theme.DidiThemeManager;
import com.android.didi.themebase.R;
import com.didi.global.globalone.font.size_adapter.BadgeFontSizeTextView;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import text.DensityConverter;

/**
 * 可变胶囊
 */
public class OvalTextBadge extends LinearLayout {

    private Context context;
    private ImageView iconView;
    private TextView textView;

    public OvalTextBadge(Context context) {
        super(context);
        init(context);
    }

    public OvalTextBadge(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OvalTextBadge(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        View view = LayoutInflater.from(context).inflate(com.didi.global.globalone.R.layout.go_oval_text_badge_layout, this);
        iconView = view.findViewById(com.didi.global.globalone.R.id.icon);
        // setBadgeContent casts this view to BadgeFontSizeTextView and its params to
        // LinearLayout.LayoutParams, so the layout must supply that type as a direct child.
        textView = view.findViewById(com.didi.global.globalone.R.id.text);
        setGravity(Gravity.CENTER);
        setPadding(DensityConverter.dpToPx(this.context, 6), 0 ,DensityConverter.dpToPx(this.context,6),0 );
        setBackground(DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_oval_text_badge_bg));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example at density 2: an icon and text measuring 40px give 24 + 24 + 40 = 88px wide by
        // 32px high; with no icon drawable the width would be 64px.
        int width = DensityConverter.dpToPx(context, 12);
        if (iconView.getVisibility() == VISIBLE && iconView.getDrawable() != null){
            width += DensityConverter.dpToPx(context, 12);
        }
        if (textView.getText()!= null && textView.getPaint() != null){
            width += (int)textView.getPaint().measureText(textView.getText().toString());
        }
        setMeasuredDimension(width, DensityConverter.dpToPx(context, 16));
    }

    public void setBadgeIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        requestLayout();
    }

    public void setBadgeBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /**
     * Unlike the rich-info overload, null or empty text is applied, which shrinks the width to the
     * padding plus any icon.
     */
    public void setBadgeContent(String text) {
        textView.setTextSize(10);
        ((BadgeFontSizeTextView)textView).setDefaultFontSize(10);
        textView.setTextColor(getResources().getColor(com.didi.global.globalone.R.color.go_color_global_white));
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(),"font/DiDiSans-Bold.otf"));
        textView.setText(text);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.height = DensityConverter.dpToPx(context, 16);
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * Null info or empty info.text is ignored. Styling comes from info.a, and no layout params are
     * changed, so onMeasure sizes the badge from whatever text and paint that call leaves.
     */
    public void setBadgeContent(LEGORichInfo info) {
        if (info != null && !TextUtils.isEmpty(info.text)){
            info.a(textView);
            requestLayout();
        }
    }
}
