/*
 * Draws a ring split into totalCount equal arcs: the first currentCount arcs in highlightColor and
 * the rest in normalColor. Colors, stroke width and style come from XML attributes or setters.
 * setAllProgress must be called with a non-zero total before anything is drawn, because it sizes
 * startAngles. onDraw recomputes the angles each time and draws the normal arcs first, then the
 * highlighted ones. The setters only store values and never invalidate, so callers must request a
 * redraw themselves.
 */
package com.didiglobal.driver.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.didiglobal.driver.core.R;

public class CircleProgressView extends View {

    private static final int DEFAULT_NORMAL_COLOR = Color.parseColor("#AAAAAA");
    private static final int DEFAULT_HIGHLIGHT_COLOR = Color.parseColor("#808080");

    /**
     * Holds one start angle per segment, filled by computeAngles; it stays null until
     * setAllProgress.
     */
    private int[] startAngles;
    private int sweepAngle;

    private int currentCount;
    private int totalCount;
    private int circleStyle; //圆样式
    private float circleWidth; //圆宽度
    private int normalColor;
    private int highlightColor;

    private Paint paint;
    private RectF arcBounds;


    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        normalColor = ta.getColor(R.styleable.CircleProgressView_normalColor, DEFAULT_NORMAL_COLOR);
        highlightColor = ta.getColor(R.styleable.CircleProgressView_highlightColor, DEFAULT_HIGHLIGHT_COLOR);
        // The width defaults to 4 pixels when the attribute is absent.
        circleWidth = ta.getDimensionPixelSize(R.styleable.CircleProgressView_circleWidth, 4);
        circleStyle = ta.getInt(R.styleable.CircleProgressView_circleStyle, 0);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int defaultSize = 100; //默认100*100PX

        // Only EXACTLY specs are honored; any other mode gives 100 pixels in that dimension.
        int measuredWidth = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : defaultSize;
        int measuredHeight = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : defaultSize;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (totalCount == 0 || startAngles == null) return;

        paint.setStrokeWidth(circleWidth);
        int viewSize = Math.min(getWidth(), getHeight());
        // The radius is inset by half the stroke so the stroke fits inside the smaller side; for
        // example, a 100 px view with width 4 gives radius 48 and bounds from 2 to 98.
        int radius = (int) (viewSize / 2 - circleWidth / 2);
        // The bounds are recomputed on every draw, so size or width changes take effect.
        float arcLeft = viewSize / 2 - radius;
        float arcRight = viewSize / 2 + radius;
        if (arcBounds == null) {
            arcBounds = new RectF(arcLeft, arcLeft, arcRight, arcRight);
        } else {
            arcBounds.set(arcLeft, arcLeft, arcRight, arcRight);
        }

        computeAngles(); // 计算Arc的startAngle和sweepAngle

        paint.setColor(normalColor);
        drawArcs(canvas, currentCount, startAngles.length); // 绘制普通颜色的圆圈

        paint.setColor(highlightColor);
        drawArcs(canvas, 0, Math.min(currentCount, startAngles.length)); // 绘制highlight颜色的圆圈

    }

    /**
     * 计算Arc的startAngle和sweepAngle
     */
    private void computeAngles() {
        int blankAngle; // 空白部分的角度
        int blankTotal; // 空白部分总共的角度
        // Style 0 draws arcs with no gaps. Any other style cuts 8 degrees from each arc and shifts
        // each start by 4, so the gap is split on both sides.
        if (circleStyle == 0) {
            blankAngle = 0;
            blankTotal = 0;
        } else {
            blankAngle = 4;
            blankTotal = 8;
        }

        int direction = getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ? 1 : -1; // 正向还是反向
        // For example, 6 segments with gaps give base 60, sweep 52 and starts of -86, -26 and 34
        // degrees; right-to-left layouts negate these, so arcs run the other way from the top.
        // Integer division drops the remainder, so 7 segments use 357 degrees.
        int baseAngle = 360 / totalCount; // 基础角度
        sweepAngle = (baseAngle - blankTotal) * direction; // 单个弧线长度

        for (int i = 0; i < totalCount; ++i) {
            startAngles[i] = baseAngle * i * direction - 90 + blankAngle * direction; // 起始角度
        }
    }

    private void drawArcs(Canvas canvas, int start, int end) {
        for (int i = start; i < end; ++i) {
            canvas.drawArc(arcBounds, startAngles[i], sweepAngle, false, paint);
        }
    }

    /**
     * 设置当前进度
     */
    public void setCurrentProgress(int currentProgress) {
        // Values above totalCount are clamped at draw time, so drawArcs never reads past
        // startAngles.
        this.currentCount = currentProgress;
    }


    /**
     * 设置总进度
     */
    public void setAllProgress(int totalProgress) {
        // Zero is ignored, so computeAngles never divides by zero. Each new total reallocates
        // startAngles.
        if (totalProgress == 0) return;
        this.totalCount = totalProgress;
        startAngles = new int[totalProgress];
    }

    /**
     * 设置滑块颜色
     */
    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }

    /**
     * 设置滑块背景色
     */
    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    /**
     * 设置圆样式
     */
    public void setCircleStyle(int circleStyle) {
        this.circleStyle = circleStyle;
    }

    /**
     * 设置圆宽度
     */
    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
    }
}
