/*
 * An ImageView whose picture is clipped to a rectangle with rounded corners; the corner radius in
 * pixels is set with setRectRedius or setRectAdius (0 draws square corners); setCornerType picks
 * which corners are rounded: 0 all, 1 the top two, 2 the bottom two, 3 the left two, 4 the right
 * two (any other value rounds all four).
 */
package com.didi.payment.commonsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;
    private int cornerType;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRectRedius(float radius) {
        this.radius = Math.max(0f, radius);
        invalidate();
    }

    public void setRectRedius(int radius) {
        setRectRedius((float) radius);
    }

    public float getRectRedius() {
        return radius;
    }

    public void setRectAdius(int radius) {
        setRectRedius((float) radius);
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0f) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        float r = radius;
        float[] radii;
        switch (cornerType) {
            case 1: radii = new float[]{r, r, r, r, 0, 0, 0, 0}; break;
            case 2: radii = new float[]{0, 0, 0, 0, r, r, r, r}; break;
            case 3: radii = new float[]{r, r, 0, 0, 0, 0, r, r}; break;
            case 4: radii = new float[]{0, 0, r, r, r, r, 0, 0}; break;
            default: radii = new float[]{r, r, r, r, r, r, r, r}; break;
        }
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
