/*
 * Draws a circular progress indicator: a background ring, a progress arc in either outline or
 * filled-pie style, and an optional centred percentage. Colors, sizes, max and style come from
 * CircleProgressBar XML attributes, with defaults when they are absent. setProgress clamps the
 * value and schedules a redraw. onDraw computes every position from the view width alone, so it
 * treats the view as square.
 */
package com.didiglobal.driver.core.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.didiglobal.driver.core.R;

public class RoundProgressBar extends View {

    /**
     * 画笔对象
     */
    private Paint paint = new Paint();

    private int cricleColor;

    private int cricleProgressColor;

    private int textColor;

    private float textSize;

    private float roundWidth;
    /**
     * 最大进度
     */
    private int max;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 是否显示中间的进度
     */
    private boolean textIsDisplayable;
    /**
     * 进度的风格，实心或者空心
     */
    private int progressStyle;

    /**
     * Built on the first draw and reused afterwards, so it keeps the centre and radius from that
     * draw even if the width or ring width change later.
     */
    private RectF progressRect;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults when attributes are absent: red ring, green progress and text, text size 15 px,
     * ring width 5 px, max 100, text shown, and style 0 (outline).
     */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        cricleColor = mTypedArray.getColor(R.styleable.CircleProgressBar_circleColor, 0xFFFF0000);
        cricleProgressColor = mTypedArray.getColor(R.styleable.CircleProgressBar_circleProgressColor, 0xFF00FF00);
        textColor = mTypedArray.getColor(R.styleable.CircleProgressBar_circletextColor, 0xFF00FF00);
        textSize = mTypedArray.getDimension(R.styleable.CircleProgressBar_circletextSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.CircleProgressBar_circleProgressWidth, 5);
        max = mTypedArray.getInteger(R.styleable.CircleProgressBar_progressMax, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.CircleProgressBar_textIsDisplayable, true);
        progressStyle = mTypedArray.getInt(R.styleable.CircleProgressBar_style, 0);
        mTypedArray.recycle();
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 200 and roundWidth 10 give centre 100 and radius 95. The 10 px stroke
        // then spans 90 to 100 from the centre and stays inside the view.
        int centre = getWidth() / 2;
        // "获取到圆心的横坐标和纵坐标"
        int radius = (int) (centre - roundWidth / 2);
        //圆半径
        // "获取半径"
        //   "画圆圈"
        paint.setColor(cricleColor);
        // "设置圆环的颜色"
        paint.setStyle(Paint.Style.STROKE);
        // "设置空心"
        paint.setStrokeWidth(roundWidth);
        // "设置圆环的宽度"
        paint.setAntiAlias(true); // 消除锯齿
        // "抗锯齿"
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        // Integer arithmetic truncates: progress 33 with max 200 gives 3300 / 200 = 16, shown as
        // 16%.
        int percent = max == 0 ? 0 : progress * 100 / max;
        float textWidth = paint.measureText(percent + "%");
        // "测量字体宽度，我们需要根据字体的宽度设置在圆环中间"
        if (textIsDisplayable && progressStyle == 0) {
            // The text appears only in outline style. Its baseline is lowered by a third of the
            // text size plus 2 px so it sits near the vertical centre.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 3 + 2, paint); // 画出进度百分比
        }
        //     "圆环的样式"
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(cricleProgressColor); // 设置进度的颜色
        //      "用于定义的圆弧的形状和大小的界限"
        if (progressRect == null) {
            progressRect = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        }

        // The sweep is in whole degrees, for example 180 for progress 50 of 100. Outline style
        // starts at -90, the top of the circle. Filled style starts at 0, the right side, and
        // draws a pie wedge through the centre; it is skipped when progress is 0.
        switch (progressStyle) {
            case 0:
                // "空心进度显示"
                paint.setStyle(Paint.Style.STROKE);
                // "根据进度画圆弧"
                canvas.drawArc(progressRect, -90, max == 0 ? 0 : 360 * progress / max, false, paint);
                break;
            case 1:
                // "实心进度显示"
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // "根据进度画圆弧"
                    canvas.drawArc(progressRect, 0, max == 0 ? 0 : 360 * progress / max, true, paint);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The color, width and text-size setters only store the value and do not request a redraw. The
     * change appears at the next invalidate, such as the one a setProgress call makes.
     */
    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    /**
     * Changing max does not redraw and does not re-clamp the current progress, which can stay
     * above a lowered max until the next setProgress.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        // Values outside 0..max are clamped: -5 becomes 0, and 150 with max 100 becomes 100.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
