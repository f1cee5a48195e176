/*
 * Paints the backdrop behind a tab strip: first a full-size vertical gradient, then a blurred
 * shadow, then a rounded panel sized around the inflated TabLayout. The children are drawn after
 * that. onSizeChanged builds the bounds and gradient shader that onDraw reads, so a size change
 * must have happened before the first draw. The panel and shadow rectangles are reused fields that
 * are refilled on every draw.
 */
package com.didiglobal.fleet.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didiglobal.fleet.R;
import com.google.android.material.tabs.TabLayout;

import app.tips.DimenUtils;

public class MainTabLayoutContainer extends LinearLayout {
    private Paint bgPaint;
    private RectF bounds;
    private int cornerRadius;
    private Paint gradientPaint;
    private Paint shadowPaint;
    private RectF shadowRect;
    private RectF tabRect;
    private TabLayout tabLayout;

    /**
     * All four constructors repeat the same field setup and then call initView, so a change to
     * these defaults must be made in each of them.
     */
    public MainTabLayoutContainer(Context context) {
        super(context);
        this.tabRect = new RectF();
        this.shadowRect = new RectF();
        this.cornerRadius = DimenUtils.dp(20.0f);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.main_tab_layout, this);
        // A ViewGroup skips onDraw by default; without this call the gradient, shadow and panel
        // would never be painted.
        setWillNotDraw(false);
        this.tabLayout = (TabLayout) findViewById(R.id.main_activity_tab);
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(Color.parseColor("#C0C9D1"));
        this.shadowPaint.setStyle(Paint.Style.FILL);
        // OUTER blur paints only the halo outside the shape, leaving the panel area itself to
        // bgPaint.
        this.shadowPaint.setMaskFilter(new BlurMaskFilter(50.0f, BlurMaskFilter.Blur.OUTER));
        this.bgPaint = new Paint();
        this.bgPaint.setColor(Color.parseColor("#F5F6F8FA"));
        this.gradientPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(this.bounds, this.gradientPaint);
        // The panel spans the TabLayout's width and extends 9dp above and 10dp below it, in this
        // view's coordinates.
        this.tabRect.set((float) this.tabLayout.getLeft(), ((float) this.tabLayout.getTop()) - ((float) DimenUtils.dp(9.0f)), (float) this.tabLayout.getRight(), ((float) this.tabLayout.getBottom()) + ((float) DimenUtils.dp(10.0f)));
        // The shadow starts 8dp lower than the panel, so less of its halo rises above the panel's
        // top edge.
        this.shadowRect.set(this.tabRect.left, this.tabRect.top + ((float) DimenUtils.dp(8.0f)), this.tabRect.right, this.tabRect.bottom);
        // The shadow is drawn before the panel so that the panel is painted on top wherever the
        // two overlap.
        canvas.drawRoundRect(this.shadowRect, (float) this.cornerRadius, (float) this.cornerRadius, this.shadowPaint);
        canvas.drawRoundRect(this.tabRect, (float) this.cornerRadius, (float) this.cornerRadius, this.bgPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.bounds = new RectF(0.0f, 0.0f, (float) w, (float) h);
        // Colors 0 and -1 are transparent and opaque white. The gradient runs from y=0 to the
        // vertical center, and CLAMP keeps everything below that white. For example, a height of
        // 200 fades over 0..100 and then stays white.
        this.gradientPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, this.bounds.centerY(), 0, -1, Shader.TileMode.CLAMP));
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public MainTabLayoutContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.tabRect = new RectF();
        this.shadowRect = new RectF();
        this.cornerRadius = DimenUtils.dp(20.0f);
        initView();
    }

    public MainTabLayoutContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tabRect = new RectF();
        this.shadowRect = new RectF();
        this.cornerRadius = DimenUtils.dp(20.0f);
        initView();
    }

    public MainTabLayoutContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.tabRect = new RectF();
        this.shadowRect = new RectF();
        this.cornerRadius = DimenUtils.dp(20.0f);
        initView();
    }
}
