/*
 * Draws the scanning overlay over the camera preview: a mask color over everything outside a fixed
 * square frame, a grid bitmap sliding downward inside the frame, and four corner brackets just
 * outside it. The frame is computed once in init from the screen width and dimension resources,
 * not from this view's own size. Each onDraw ends by asking for a repaint of only the frame area
 * 10 ms later, so the grid keeps moving for as long as the view is drawn.
 */
package com.didiglobal.driver.core.sdk.qr.camera3.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.didiglobal.resource.R;
import com.garvidor.didi.util.DensityUtils;

/**
 * 扫描组件的view
 */
public final class QrCodeFinderView extends RelativeLayout {

    private Paint fillPaint;  // 绘制用到的画笔对象
    private Paint framePaint; // 绘制用到的画笔对象

    private int maskColor;    // 扫描区域背景遮罩层
    private int laserColor;   // 扫描线颜色 (裁剪出透明区域的框线)
    private int frameColor;   // 扫描框颜色 (目前没有用到)
    private int whiteColor;   // 白色
    private int mode;         // 扫描线模式

    private int cornerThickness; //框边角的厚度
    private int cornerLength;   // 每一条边角扫描边的长度

    private final int rectColor; // 框边角的颜色

    /**
     * Null in edit mode, which makes onDraw return without drawing.
     */
    private Rect frameRect;     // 扫描框的矩形区域

    private int scanSpeed;    // 扫描线移动速度 (默认为：1)
    /**
     * Starts at 0 and grows each frame; drawScanLine moves it back above the frame once it passes
     * the bottom.
     */
    private int scanLineY;      // 每次绘制扫描线时的Y坐标

    private Context context;
    private Bitmap gridBitmap;  // 缓存的网格Bitmap
    private RectF tempRectF = new RectF();
    /**
     * DST_IN keeps existing layer pixels only where this paint draws, scaled by its alpha, which
     * trims the grid to the frame.
     */
    PorterDuffXfermode maskXfermode = new android.graphics.PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    Rect gridRect = new Rect();

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        fillPaint = new Paint();
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setStrokeWidth(DensityUtils.dip2px(2.0F));

        Resources resources = getResources();

        // 包括四条边角线条
        rectColor = resources.getColor(R.color.driver_qr_finder_rect_color);

        maskColor = resources.getColor(R.color.driver_qr_finder_mask);

        frameColor = resources.getColor(R.color.driver_qr_finder_frame);

        //扫描线颜色 (裁剪出透明区域的框线)
        laserColor = resources.getColor(R.color.driver_qr_finder_laser);

        whiteColor = resources.getColor(R.color.driver_qr_white);

        scanSpeed = 1;

        cornerThickness = 8;
        cornerLength = 40;
        mode = 0;

        init(context);
    }



    /**
     * 初始化扫描框区域和网格图片
     */
    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        // A RelativeLayout skips onDraw by default; without this the overlay would never be drawn.
        setWillNotDraw(false);
        frameRect = new Rect();
        int frameW = getResources().getDimensionPixelSize(R.dimen.qr_scan_frame_size);
        int topMarginHeight = getResources().getDimensionPixelOffset(R.dimen.qr_scan_frame_margintop);
        this.frameRect = new Rect();
        // Centers a square frame horizontally: with a 1080 px screen and a 600 px frame, left is
        // 240 and right 840, and bottom sits 600 px below the top margin.
        frameRect.left = (DensityUtils.getScreenWidth() - frameW) / 2;
        frameRect.top = topMarginHeight;
        frameRect.right = frameRect.left + frameW;
        frameRect.bottom = frameRect.top + frameW;

        Drawable gridDrawable = getResources().getDrawable(com.didiglobal.driver.core.R.drawable.driver_sdk_qr_scan_grid);
        // Only a BitmapDrawable yields a bitmap here; any other drawable leaves gridBitmap null.
        if (gridDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) gridDrawable;
            gridBitmap = bitmapDrawable.getBitmap();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        Rect frameRect = this.frameRect; //提示,该框就是截取出来的透明区域
        if (frameRect == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 绘制扫描框外面的灰色的表面
        fillPaint.setColor(maskColor);
        // Four bands cover the area around the frame. The right and bottom bands start one pixel
        // past the frame's right and bottom, which leaves that extra column and row uncovered.
        canvas.drawRect(0, 0, width, frameRect.top, fillPaint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom + 1, fillPaint);
        canvas.drawRect(frameRect.right + 1, frameRect.top, width, frameRect.bottom + 1, fillPaint);
        canvas.drawRect(0, frameRect.bottom + 1, width, height, fillPaint); //遮罩层

        //确定截取图像大小 - 扫描线区域
        fillPaint.setColor(Color.WHITE);
        // The grid is drawn into an offscreen layer bounded by the frame. The DST_IN rectangle
        // then keeps only what lies inside the frame, and restoreToCount composites the layer
        // back, so a grid that starts above the frame is cut off at the frame top.
        int saveLayer = canvas.saveLayer(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom, fillPaint, Canvas.ALL_SAVE_FLAG);

        // 网格模式 (需要注意放大的倍数)
        drawScanLine(canvas, frameRect);
        //实心时在这里画矩形
        fillPaint.setXfermode(maskXfermode);  //可用于在canvas上面的裁图等
        canvas.drawRect(frameRect, fillPaint);
        // fillPaint is shared by every draw, so the mode must be cleared before the corners and
        // the next frame's mask are drawn.
        fillPaint.setXfermode(null);
        canvas.restoreToCount(saveLayer);

        // 四条边角线条 (对着相机扫描的4个边角)
        drawCorners(canvas, frameRect);

        // Request another update at the animation interval, but only repaint the laser line, not the entire viewfinder mask.
        postInvalidateDelayed(10, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);
    }

    /**
     * 绘制扫描边角
     */
    private void drawCorners(Canvas canvas, Rect frameRect) {
        fillPaint.setColor(rectColor); //画笔颜色
        fillPaint.setAlpha(0xFF);
        fillPaint.setStyle(Paint.Style.FILL);
        // 外部矩形框的宽度
        fillPaint.setStrokeWidth(cornerThickness);

        // Brackets sit outside the frame by the corner thickness. With left 240, top 300,
        // thickness 8 and length 40, the top-left pair spans x 232 to 272 by y 292 to 300, and x
        // 232 to 240 by y 292 to 332. Sizes are raw pixels, not dp.
        int l = frameRect.left - cornerThickness;
        int t = frameRect.top - cornerThickness;
        int r = frameRect.right + cornerThickness;
        int b = frameRect.bottom + cornerThickness;
        int cLength = cornerLength;
        int frameCornerThickness = cornerThickness;
        // 左上
        canvas.drawRect(l, t, l + cLength, t + frameCornerThickness, fillPaint);
        canvas.drawRect(l, t, l + frameCornerThickness, t + cLength, fillPaint);
        // 右上
        canvas.drawRect(r - cLength, t, r, t + frameCornerThickness, fillPaint);
        canvas.drawRect(r - frameCornerThickness, t, r, t + cLength, fillPaint);

        // 左下
        canvas.drawRect(l, b - cLength, l + frameCornerThickness, b, fillPaint);
        canvas.drawRect(l, b - frameCornerThickness, l + cLength, b, fillPaint);
        // 右下
        canvas.drawRect(r - cLength, b - frameCornerThickness, r, b, fillPaint);
        canvas.drawRect(r - frameCornerThickness, b - cLength, r, b, fillPaint);
    }


    /**
     * 绘制扫描线
     */
    private void drawScanLine(Canvas canvas, Rect frame) {

        //从屏幕上方开始移动
        int scanLineHeight = (int) (getResources().getDisplayMetrics().density * 2.0f) * 2 / 3;
        if (scanLineY > frame.bottom) {
            // Restarts with the grid's bottom edge at the frame top, so the grid slides in from
            // above.
            scanLineY = frame.top - (gridBitmap != null ? gridBitmap.getHeight() : 0);
        }
        // scanLineHeight is the per-frame step: density 3.0 gives (int)6.0 = 6, times 2 is 12,
        // divided by 3 is 4 px; density 1.5 gives 2 px.
        scanLineY += scanLineHeight;

        if (gridBitmap != null) {
            // The grid is stretched to the frame width but keeps its own bitmap height.
            gridRect.left = frame.left;
            gridRect.right = frame.right;
            gridRect.top = scanLineY;
            gridRect.bottom = scanLineY + gridBitmap.getHeight();
            canvas.drawBitmap(gridBitmap, null, gridRect, fillPaint);
        }
    }
}
