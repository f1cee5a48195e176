/*
 * Turns the scanner view finder into a full-width horizontal band. updateFramingRect reshapes the
 * inherited framing rect to a quarter of the view's height, centred vertically, caches half the
 * view's size and notifies an optional listener. drawViewFinderMask shades above and below the
 * band, and drawLaser draws a pulsing line through its centre. drawLaser reads vHeight, so
 * updateFramingRect must run before drawing.
 */
package com.didi.payment.utilities.scan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import me.dm7.barcodescanner.core.ViewFinderView;

public class CsViewFinderView extends ViewFinderView {
    private static final long ANIMATION_DELAY = 80;
    /**
     * Alpha steps, one per frame, rising then falling so the line fades in and out.
     */
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    private int scannerAlpha;
    private static final int POINT_SIZE = 10;

    public static interface OnFrameRectUpdatedListener {
        void onFrameRectUpdated(Rect rect);
    }

    private OnFrameRectUpdatedListener onFrameRectUpdatedListener;

    public CsViewFinderView(Context context) {
        super(context);
    }

    public CsViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawLaser(Canvas canvas) {

        Rect frame = getFramingRect();
        mLaserPaint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
        // Wraps the index, so after 7 it returns to 0.
        scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
        // Horizontal laser line through the vertical centre of the view
        canvas.drawRect(frame.left + POINT_SIZE - 8, vHeight - POINT_SIZE + 5, frame
                .right
                - 1, vHeight + POINT_SIZE - 5, mLaserPaint);
        // Schedules a redraw of the frame area, padded by POINT_SIZE, after 80 ms, which drives
        // the animation.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE,
                frame.top - POINT_SIZE, frame.right + POINT_SIZE,
                frame.bottom + POINT_SIZE);
    }

    private int vWidth;
    /**
     * Half the view height, set in updateFramingRect; it stays 0 until that runs.
     */
    private int vHeight;


    @Override
    public void drawViewFinderMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect framingRect = getFramingRect();
        //top
        float top = framingRect.top;
        // No left or right strips are drawn, since the band spans the full width.
        canvas.drawRect(0, 0, width, top, mFinderMaskPaint);
        //bottom
        canvas.drawRect(0, framingRect.bottom + 1, width, height, mFinderMaskPaint);
    }

    public void setOnFrameRectUpdatedListener(OnFrameRectUpdatedListener listener) {
        this.onFrameRectUpdatedListener = listener;
    }

    @Override
    public synchronized void updateFramingRect() {
        super.updateFramingRect();
        vWidth = getWidth() / 2;
        vHeight = getHeight() / 2;
        // For a 1000-pixel-tall view, vHeight is 500 and height is 250, giving top 375 and bottom
        // 625.
        int height = getHeight() / 4;
        final Rect frame = getFramingRect();
        frame.left = 0;
        frame.right = getWidth();
        frame.top = vHeight - (height / 2);
        frame.bottom = vHeight + (height / 2);

        if (this.onFrameRectUpdatedListener != null) {
            this.onFrameRectUpdatedListener.onFrameRectUpdated(frame);
        }
    }
}
