/*
 * Shows a banner with a left icon, a title and a right arrow, inflated from one layout into this
 * ConstraintLayout. All three constructors run the same init, which caches the child views. The
 * setters then pass text, colors, drawables and a click listener to those children or to the
 * banner itself.
 */
package com.didi.global.globalone.notification;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;

public class GONotification extends ConstraintLayout {

    private Context context;
    private ImageView iconView;
    private TextView titleView;
    private ImageView arrowView;

    public GONotification(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GONotification(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GONotification(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this, and it must run before any setter, because the setters reach
     * the children only through the fields cached here. Inflating with this view as root attaches
     * the layout directly under it.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.go_notification_layout, this);
        iconView = view.findViewById(R.id.alert_icon);
        titleView = view.findViewById(R.id.alert_title);
        arrowView = view.findViewById(R.id.arrow);

        // 统一字体
        Typeface addressTypeface = Typeface.createFromAsset(context.getAssets(), "font/DiDiSans-Bold.otf");
        // The typeface is loaded from the app assets on every init, so each banner creates its own
        // Typeface. The cast below requires the layout's title view to be a
        // CustomFontSizeTextView; any other TextView makes construction throw ClassCastException.
        titleView.setTypeface(addressTypeface);
        ((CustomFontSizeTextView) titleView).setDefaultFontSize(14.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setContent(String content) {
        if (titleView != null) {
            titleView.setText(content);
        }
    }

    /**
     * Takes a color resource id and resolves it through the view's resources. An already resolved
     * ARGB value belongs in setContentColor2, because here it would be looked up as an id and
     * throw Resources.NotFoundException if none matches.
     */
    public void setContentColor(@ColorRes int colorRes) {
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setContentColor2(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setLeftIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setNotificationBackgroundColor(@ColorRes int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setNotificationBackgroundColor2(@ColorInt int color) {
        setBackgroundColor(color);
    }

    /**
     * The listener goes on the banner as a whole, not on the icon or arrow view.
     */
    public void setNotificationClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setRightIcon(Drawable drawable) {
        if (arrowView != null) {
            arrowView.setImageDrawable(drawable);
        }
    }

    public void setRightIconVisibility(int visibility) {
        if (arrowView != null) {
            arrowView.setVisibility(visibility);
        }
    }

}
