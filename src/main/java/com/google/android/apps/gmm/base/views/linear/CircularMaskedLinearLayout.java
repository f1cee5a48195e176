/*
 * Draws a LinearLayout cut to a mask. After the children are drawn, a per-width bitmap from a map
 * shared by all instances is blended over them with the DST_IN paint h1. If the color b1 is
 * non-zero, a ring of stroke width g1 is then drawn from the cached bitmap h0. Both bitmaps are
 * scaled into t0, the padded bounds, which onSizeChanged rebuilds.
 */
package com.google.android.apps.gmm.base.views.linear;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;

import com.google.android.libraries.navigation.internal.aan.hy_2;
import com.google.android.libraries.navigation.internal.f.c_2;
import com.google.android.libraries.navigation.internal.f.j;

import java.util.Map;

public final class CircularMaskedLinearLayout extends LinearLayout {
    public static final int o1;
    private static final Paint h1;
    private static final Map n1;
    private Rect t0;
    public int b1;
    public int g1;
    public Bitmap h0;

    public CircularMaskedLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final void I(int width, int height) {
        this.t0 = new Rect(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
    }

    @Override // android.view.ViewGroup
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing stops after the children when the width is zero, before any bitmap of that size
        // is requested, because Bitmap.createBitmap rejects a zero width.
        if (getWidth() == 0) {
            getWidth();
            getHeight();
            return;
        }
        // t0 is built lazily in case a draw arrives before onSizeChanged has set it.
        if (this.t0 == null) {
            I(getWidth(), getHeight());
        }
        int width = getWidth();
        // Mask the children with a cached circle bitmap of the current width.
        canvas.drawBitmap((Bitmap) n1.computeIfAbsent(Integer.valueOf(width), new kv.CircleMaskFactory()), (Rect) null, this.t0, h1);
        if (this.b1 != 0) {
            int size = getWidth();
            Bitmap bitmap = this.h0;
            // The ring is redrawn only when none exists or the view has grown past the cached
            // bitmap's width. A smaller view reuses the larger bitmap, which is scaled down into
            // t0 because the source rect is null.
            if (bitmap == null || bitmap.getWidth() < size) {
                int color = this.b1;
                int strokeWidth = this.g1;
                Bitmap ringBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas ringCanvas = new Canvas(ringBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                int center = size / 2;
                // Integer division happens before the float conversion. For size 101 and stroke 8,
                // (101 - 8) / 2 gives 46, drawn at radius 46.5 around center 50, so the stroke
                // spans 42.5 to 50.5.
                float radius = (size - strokeWidth) / 2;
                float centerF = center;
                ringCanvas.drawCircle(centerF, centerF, (float) (radius + 0.5d), paint);
                this.h0 = ringBitmap;
            }
            canvas.drawBitmap(this.h0, (Rect) null, this.t0, new Paint());
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        I(w, h);
    }

    static {
        o1 = 0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        h1 = paint;
        n1 = new hy_2().c().f();
    }

    public CircularMaskedLinearLayout(Context context, AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The hardware layer gives the view its own offscreen buffer, so DST_IN masks only this
        // view's pixels and not whatever lies beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, j.k, defStyleAttr, 0);
        this.b1 = obtainStyledAttributes.getColor(j.l, 0);
        this.g1 = getResources().getDimensionPixelSize(c_2.a);
        obtainStyledAttributes.recycle();
    }
}
