/*
 * Draws the circular face mask over the camera preview. The area outside a circle is filled with a
 * background color, a grey ring marks the circle's edge, and a blue arc on that ring shows
 * progress from 0 to 100. All geometry is computed once in init from the display size and fixed dp
 * values, so the circle is horizontally centered and its top sits 215dp down, minus the status
 * bar. Callers only change the color, the progress and the scan state. After startScan, each draw
 * clips a gradient bitmap to the circle, and a repeating animator moves it and invalidates the
 * view on every step.
 */
package com.didi.security.difaceglobal.bioassay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.R;
import com.didichuxing.dfbasesdk.utils.MathUtils;

import ui.ScreenUtils;

public class RoundMaskLiveness extends View {

    private Paint paint;
    /**
     * Fill color outside the circle; it is also compared with lastBackgroundColor to decide when
     * onDraw logs.
     */
    private int backgroundColor = 0xffffffff;//背景颜色
    private int maskTop;
    private int maskLeft;
    private int radius;
    private static int progressColor = 0xff3388ff;
    /**
     * Percent of the ring to color; setProgress keeps it in 0..100.
     */
    private int progress;

    private int viewWidth;
    private int viewHeight;
    private Context context;


    /**
     * Field initializers run after the View constructor, so getContext() is already set here.
     */
    private final int strokeWidth = ScreenUtils.dp2px(getContext(), 5.0F);
    private int gradientHeight;
    /**
     * Vertical offset of the scan bitmap from maskTop, rewritten by the scan animator on every
     * step.
     */
    private int scanOffset;
    private int[] centerPoint;
    private Path circlePath;
    private Bitmap gradientBitmap;
    private Rect scanRect;
    private final int padding = ScreenUtils.dp2px(getContext(), 10.0F);


    /**
     * Set by stopScan and never cleared here, so once stopped the sweep stays hidden even if
     * startScan runs again.
     */
    private boolean animationStopped;
    private boolean scanEnabled;
    private ValueAnimator scanAnimator;

    /**
     * Starts different from the default white background, so the first draw counts as a color
     * change and is logged.
     */
    private int lastBackgroundColor = -999;

    private RectF arcRect;


    public RoundMaskLiveness(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RoundMaskLiveness(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Uses the display size, not the measured view size, so layout changes after init do not
        // move the mask.
        viewWidth = getResources().getDisplayMetrics().widthPixels;
        viewHeight = getResources().getDisplayMetrics().heightPixels;

        radius = ScreenUtils.dp2px(getContext(), 125.0F);


        // Centers the circle horizontally: a 1080px-wide screen at density 3 gives radius 375px
        // and maskLeft 540 - 375 = 165.
        maskLeft = viewWidth / 2 - radius;
        maskTop = ScreenUtils.dp2px(getContext(), 215.0F) - ScreenUtils.getStatusBarHeight(context);

        if (centerPoint == null) {
            centerPoint = new int[2];
        }
        centerPoint[0] = maskLeft + radius;
        centerPoint[1] = maskTop + radius;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        gradientBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.df_face_gradient_rect_area);

        gradientHeight = gradientBitmap.getHeight();
        // For example, a 300px-high bitmap gives a start offset of -100, so the sweep begins 100px
        // above maskTop.
        scanOffset = - gradientHeight / 3;
    }


    public int getArcTop() {
        // Y of the ring stroke's center line at the top of the circle; the page uses it to place
        // the wireframe image.
        return maskTop + strokeWidth / 2;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Logs only under the global liveness plan and only when the color differs from the last
        // drawn one, so redraws with the same color add no log lines.
        boolean isLogFlag = OneSdkManager.isGlobalFaceLivenessPlan() && backgroundColor != lastBackgroundColor;

        boolean drawCache = ApolloHolder.isDrawCache();
        // The drawing cache is enabled only for logged draws and disabled again at the end, after
        // one pixel has been sampled.
        if (isLogFlag && drawCache) {
            setDrawingCacheEnabled(true);
        }

        lastBackgroundColor = backgroundColor;

        // The fill paths stop padding (10dp) inside the circle, past the ring's inner edge at
        // strokeWidth (5dp), so the background meets the ring with no gap.
        RectF pathOval = new RectF(maskLeft + padding, maskTop + padding,
                maskLeft + radius * 2 - padding,
                maskTop + radius * 2 - padding);
        // Upper fill runs from the top-left corner across the top and down to the circle's middle
        // row. It then goes over the oval's upper half (start 0, sweep -180 runs counter-clockwise
        // through the top) and back to the left edge.
        Path path1 = new Path();
        path1.lineTo(viewWidth, 0);
        path1.lineTo(viewWidth, maskTop + radius);
        // Because maskLeft is viewWidth / 2 - radius, this x is the oval's right end, where the
        // arc starts.
        path1.lineTo(viewWidth - maskLeft - padding, maskTop + radius);
        path1.arcTo(pathOval, 0, -180);
        path1.lineTo(0, maskTop + radius);
        path1.lineTo(0, 0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawPath(path1, paint);

        //画下半部分
        Path path2 = new Path();
        // Lower fill mirrors the upper one, with sweep 180 running clockwise through the oval's
        // bottom; arcTo joins the arc's start to the current point with a straight line.
        path2.moveTo(viewWidth, maskTop + radius);
        path2.lineTo(viewWidth - maskLeft + padding, maskTop + radius);
        path2.arcTo(pathOval, 0, 180);
        path2.lineTo(maskLeft, maskTop + radius);
        path2.lineTo(0, maskTop + radius);
        path2.lineTo(0, viewHeight);
        path2.lineTo(viewWidth, viewHeight);
        path2.lineTo(viewWidth, maskTop + radius);
        canvas.drawPath(path2, paint);

        int centerX = centerPoint[0];
        int centerY = centerPoint[1];

        // Built once, since the ring geometry never changes after init; the half-stroke inset puts
        // the stroke's outer edge on the circle of the given radius.
        if (arcRect == null) {
            arcRect = new RectF(maskLeft + strokeWidth / 2, maskTop + strokeWidth / 2,
                    maskLeft + radius * 2 - strokeWidth / 2,
                    maskTop + radius * 2 - strokeWidth / 2);
        }

        paint.setColor(0xfff5f5f5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The full grey ring is drawn first and the progress arc is painted over it.
        canvas.drawArc(arcRect, 90, 360, false, paint);

        // Angles run clockwise from 3 o'clock, so 90 starts the arc at the bottom; for example,
        // progress 25 gives a 90-degree sweep that ends at 9 o'clock.
        if (progress != 0) {
            paint.setColor(progressColor);
            paint.setStrokeCap(Paint.Cap.ROUND);
            int sweepAngle = (int) (360 * (progress / 100f));
            canvas.drawArc(arcRect,
                    90, sweepAngle, false, paint);
        }

        if (scanEnabled && !animationStopped) {
            if (circlePath == null) {
                circlePath = new Path();
                circlePath.addCircle(centerX, centerY, radius, Path.Direction.CCW);
            }

            // The rect spans the circle's width and the bitmap's height, and only its vertical
            // position follows scanOffset.
            if (scanRect == null) {
                int left = maskLeft;
                int top = maskTop + scanOffset;
                int right = viewWidth - left;
                int bottom = maskTop + scanOffset + gradientHeight;
                scanRect = new Rect(left, top, right, bottom);
            } else {
                scanRect.top = maskTop + scanOffset;
                scanRect.bottom = maskTop + scanOffset + gradientHeight;
            }

            // Clipping to both the rect and the circle keeps the gradient inside the mask for the
            // rest of this draw.
            canvas.clipRect(scanRect);
            canvas.clipPath(circlePath, Region.Op.INTERSECT);
            // draw bitmap
            canvas.drawBitmap(gradientBitmap, null, scanRect, paint);


            // Created on the first scanning draw and then kept, so it starts only once. It
            // animates scanOffset linearly over 3000ms and restarts from the start value on each
            // repeat; each step posts a redraw with the new offset.
            if (scanAnimator == null) {
                int endY = radius * 2 - gradientHeight;
                scanAnimator = ValueAnimator.ofInt(new int[]{scanOffset, endY});
                scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scanAnimator.setRepeatMode(ValueAnimator.RESTART);
                scanAnimator.setInterpolator(new LinearInterpolator());
                // animation length
                scanAnimator.setDuration(3000);
                scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scanOffset = (Integer) animation.getAnimatedValue();
                        postInvalidate();
                    }
                });

                scanAnimator.start();
            }

        }
        if (isLogFlag) {
            OneSdkManager.getLogBuilder().appendLog("->drawMaskView:")
                    .appendLog("sw=").appendInt(viewWidth)
                    .appendLog(",sh=").appendInt(viewHeight)
                    .appendLog(",dr=").appendInt(radius)
                    .appendLog(",dl=").appendInt(maskLeft)
                    .appendLog(",dt=").appendInt(maskTop)
                    .appendLog(",rh=").appendInt(gradientHeight)
                    .appendLog(",bgColor=").appendLog(Integer.toHexString(backgroundColor));

            if (drawCache) {
                long start = System.currentTimeMillis();
                Bitmap cache = getDrawingCache();
                if (cache != null && cache.getWidth() > 0 && cache.getHeight() > 0) {
                    // Samples the pixel on the left edge, halfway down, and logs expect=1 when it
                    // equals backgroundColor.
                    int pixel = cache.getPixel(0, cache.getHeight()/2);
                    long cost = System.currentTimeMillis() - start;
                    OneSdkManager.getLogBuilder().appendLog("->drawMaskCache:").
                            appendLog("pixel=").appendLog(Integer.toHexString(pixel))
                            .appendLog(",expect=").appendInt(pixel == backgroundColor ? 1 : 0)
                            .appendLog(",cacheTime=").appendLong(cost);
                }
                setDrawingCacheEnabled(false);
            }
        }

        // Clears the color, style, stroke width and cap set during this draw, so the next draw
        // starts from defaults with anti-aliasing kept on.
        paint.reset();
        paint.setAntiAlias(true);
    }


    /**
     * Does nothing until the first scanning draw has created the animator; after that it cancels
     * the animator and hides the sweep on the next draw.
     */
    public void stopScan() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            animationStopped = true;
            scanAnimator = null;
            invalidate();
        }
    }

    public void startScan() {
        scanEnabled = true;
        invalidate();
    }

    /**
     * Unlike setProgress this does not clamp, and it redraws only when the color or the progress
     * actually changed.
     */
    public void setColorAndProgress(int bgColor, int progress) {
        if (backgroundColor != bgColor || this.progress != progress) {
            this.backgroundColor = bgColor;
            this.progress = progress;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 130 becomes 100, and an unchanged value skips the
        // redraw.
        progress = MathUtils.clamp(progress, 0, 100);
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
        }
    }

}
