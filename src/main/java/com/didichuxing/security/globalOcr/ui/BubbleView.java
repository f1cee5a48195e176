/*
 * Draws a gray rounded speech bubble with a downward tail and centered white text, and shows it
 * for a limited time inside a ConstraintLayout. init sets up the paints and the reusable path and
 * rect that every onDraw call shares, so drawing allocates nothing. setText swaps the label and
 * redraws. showAt moves the view into place, makes it visible and schedules it to turn invisible
 * again.
 */
package com.didichuxing.security.globalOcr.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class BubbleView extends View {
    private Paint fillPaint;
    private Paint textPaint;
    private Path currentPath;
    private String currentText;
    /**
     * Body rectangle of the bubble, reused on each draw. Its bottom sits myTailSize above the
     * view's bottom to leave room for the tail.
     */
    private RectF myRect;
    private float myCornerRadius = 20;
    private float myTailSize = 30;
    public BubbleView(Context context) {
        super(context);
        init();
    }
    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        currentPath = new Path();
        currentText = "气泡提示";
        myRect = new RectF();
    }
    /**
     * This view needs an id and must be a child of layout, because the constraints are keyed by
     * getId. Top and bottom pin to layout and start and end pin to parent, so the bubble is
     * centered horizontally over parent. The 0.35 bias puts it above the layout's vertical center.
     * duration is in milliseconds.
     */
    public void showAt(final ConstraintLayout layout, View parent, int duration){
        this.setVisibility(VISIBLE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layout);
        constraintSet.connect(this.getId(), ConstraintSet.TOP, layout.getId(), ConstraintSet.TOP);
        constraintSet.connect(this.getId(), ConstraintSet.BOTTOM, layout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(this.getId(), ConstraintSet.START, parent.getId(), ConstraintSet.START);
        constraintSet.connect(this.getId(), ConstraintSet.END, parent.getId(), ConstraintSet.END);
        constraintSet.setVerticalBias(this.getId(), 0.35f);
        constraintSet.applyTo(layout);

        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                BubbleView.this.setVisibility(INVISIBLE);
            }
        }, duration);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = this.getWidth();
        float h = this.getHeight();
        // Text size follows view height, so a 90px view gets 30px text.
        textPaint.setTextSize(h / 3);
        currentPath.reset();
        myRect.set(0, 0, w, h - myTailSize);
        currentPath.addRoundRect(myRect, myCornerRadius, myCornerRadius, Path.Direction.CW);
        // The tail is a triangle placed at three quarters of the width. With w=200 and a tail of
        // 30, its base runs from x=135 to x=165 at y=h-30 and its tip is at (150, h).
        float centerX = w * 3 / 4;
        currentPath.moveTo(centerX - myTailSize / 2, h - myTailSize);
        currentPath.lineTo(centerX + myTailSize / 2, h - myTailSize);
        currentPath.lineTo(centerX, h);
        currentPath.close();
        canvas.drawPath(currentPath, fillPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative. With ascent -30 and descent 8 this gives 19-8=11. Adding half the
        // body height then puts the middle of the glyphs on the body's center.
        float baseline = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        canvas.drawText(currentText, w / 2, baseline + (h - myTailSize) / 2, textPaint);
    }
    public void setText(String text) {
        currentText = text;
        invalidate();
    }
}
