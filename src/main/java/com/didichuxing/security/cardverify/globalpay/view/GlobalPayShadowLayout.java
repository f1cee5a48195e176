/*
 * Draws its own shadow: a FrameLayout whose background is a bitmap of a rounded rectangle painted
 * with a shadow layer. Shadow colour, elevation, corner radius and offsets come from XML
 * attributes or setShadow. updatePadding insets the children by elevation plus the absolute offset
 * on each side, which leaves room for the shadow. onLayout and onSizeChanged rebuild the bitmap at
 * the view's full size, so the shadow fills the padded margin around the content.
 */
package com.didichuxing.security.cardverify.globalpay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.didichuxing.security.cardverify.R;

/**
 * 阴影布局，使用Canvas自行绘制阴影
 */
public class GlobalPayShadowLayout extends FrameLayout {

    /**
     * 阴影颜色
     */
    private int shadowColor;
    /**
     * 阴影圆角大小
     */
    private float cornerRadius;
    /**
     * 阴影宽度
     */
    private float elevation;
    /**
     * X轴偏移
     */
    private float offsetX;
    /**
     * Y轴偏移
     */
    private float offsetY;

    public GlobalPayShadowLayout(Context context) {
        this(context, null);
    }

    public GlobalPayShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before updatePadding, because the padding is derived from them.
     */
    public GlobalPayShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        updatePadding();
    }

    /**
     * The bitmap matches the view size. The rectangle is inset by the elevation on all sides, then
     * by the absolute offset on both ends of each axis, so it stays centred. For example, a
     * 200x100 view with elevation 10 and offsetY -4 gives the rectangle (10,14,190,86). Both sign
     * branches change the rectangle the same way; only setShadowLayer uses the sign to shift the
     * shadow.
     */
    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowElevation,
                                      float offsetX, float offsetY, int shadowColor, int fillColor) {
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF shadowRect = new RectF(
                shadowElevation,
                shadowElevation,
                shadowWidth - shadowElevation,
                shadowHeight - shadowElevation);

        if (offsetY > 0) {
            shadowRect.top += offsetY;
            shadowRect.bottom -= offsetY;
        } else if (offsetY < 0) {
            shadowRect.top += Math.abs(offsetY);
            shadowRect.bottom -= Math.abs(offsetY);
        }

        if (offsetX > 0) {
            shadowRect.left += offsetX;
            shadowRect.right -= offsetX;
        } else if (offsetX < 0) {
            shadowRect.left += Math.abs(offsetX);
            shadowRect.right -= Math.abs(offsetX);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // In the layout editor no shadow layer is set, so only the fill is drawn.
        if (!isInEditMode())
            shadowPaint.setShadowLayer(shadowElevation, offsetX, offsetY, shadowColor);
        canvas.drawRoundRect(
                shadowRect,
                cornerRadius,
                cornerRadius,
                shadowPaint
        );

        return output;
    }

    /**
     * Missing attributes fall back to the current field values, which are zero or the default
     * colour at construction.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GlobalPayShadowLayout);
        cornerRadius = array.getDimension(R.styleable.GlobalPayShadowLayout_rf_shadow_corner_radius, cornerRadius);
        elevation = array.getDimension(R.styleable.GlobalPayShadowLayout_rf_shadow_elevation, elevation);
        offsetX = array.getDimension(R.styleable.GlobalPayShadowLayout_rf_shadow_offset_x, offsetX);
        offsetY = array.getDimension(R.styleable.GlobalPayShadowLayout_rf_shadow_offset_y, offsetY);
        shadowColor = array.getColor(R.styleable.GlobalPayShadowLayout_rf_shadow_color, shadowColor);
        array.recycle();
    }

    private void updateBackground(int width, int height) {
        // The extents are truncated to int. An elevation of 0.5 with no offset counts as zero, so
        // the background is cleared rather than drawn.
        if (getShadowWidth() != 0 || getShadowHeight() != 0) {
            // The fill colour is fully transparent, so the rounded body itself adds no colour over
            // the children.
            Bitmap output = createShadowBitmap(width, height, cornerRadius, elevation, offsetX, offsetY, shadowColor, 0x00000000);
            setBackground(new BitmapDrawable(getResources(), output));
        } else {
            setBackground(null);
        }

    }

    /**
     * Replaces any padding set in XML with the shadow extents, on every call.
     */
    private void updatePadding() {
        int shadowWidth = getShadowWidth();
        int shadowHeight = getShadowHeight();
        setPadding(shadowWidth, shadowHeight, shadowWidth, shadowHeight);
    }

    private int getShadowHeight() {
        // For example, elevation 8.6 and offsetY -3 give (int) 11.6 = 11 pixels at the top and at
        // the bottom.
        return (int) (elevation + Math.abs(offsetY));
    }

    private int getShadowWidth() {
        return (int) (elevation + Math.abs(offsetX));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = r - l;
        int h = b - t;
        // Rebuilds the bitmap on every layout pass with a positive size, so size changes are
        // always picked up.
        if (w > 0 && h > 0) {
            updateBackground(w, h);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only builds a background when none exists yet; later rebuilds are left to onLayout.
        if (w > 0 && h > 0 && getBackground() == null) {
            updateBackground(w, h);
        }
    }

    /**
     * Only the fields and padding change here. The bitmap is rebuilt in onLayout, so a new colour
     * or radius appears after the next layout pass.
     */
    public void setShadow(@ColorInt int shadowColor, int elevation, int cornerRadius, int offsetX, int offsetY) {
        this.shadowColor = shadowColor;
        this.elevation = elevation;
        this.cornerRadius = cornerRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        updatePadding();
    }
}
