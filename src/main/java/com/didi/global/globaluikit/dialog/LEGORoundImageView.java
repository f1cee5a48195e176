/*
 * An image view that clips its drawing to a rounded rectangle, with corner radii read from XML
 * attributes. init reads the radii once, onLayout records the view size, and onDraw builds the
 * clip path from both before the image is drawn.
 */
package com.didi.global.globaluikit.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.global.globaluikit.button.R;

public class LEGORoundImageView extends AppCompatImageView {

    private float radius;
    private float leftBottomRadius;
    private float rightBottomRadius;
    private float rightTopRadius;
    private float leftTopRadius;
    private float viewWidth;
    private float viewHeight;

    public LEGORoundImageView(Context context) {
        this(context, null);
    }

    public LEGORoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LEGORoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_Round_Image_View);
        radius = typedArray.getDimension(R.styleable.custom_Round_Image_View_radius, 0);
        // A nonzero uniform radius overrides the per-corner values: radius 8 makes all four
        // corners 8 even if left_top_radius is 12. With zero, each corner is read separately and
        // defaults to 0, which gives a square corner.
        if (radius != 0.0f) {
            leftBottomRadius = leftTopRadius = rightBottomRadius = rightTopRadius = radius;
            typedArray.recycle();
        } else {
            leftBottomRadius = typedArray.getDimension(R.styleable.custom_Round_Image_View_left_bottom_radius, 0);
            leftTopRadius = typedArray.getDimension(R.styleable.custom_Round_Image_View_left_top_radius, 0);
            rightTopRadius = typedArray.getDimension(R.styleable.custom_Round_Image_View_right_top_radius, 0);
            rightBottomRadius = typedArray.getDimension(R.styleable.custom_Round_Image_View_right_bottom_radius, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path goes clockwise from the top edge. Each corner is a quadratic curve whose
        // control point is the true corner, e.g. top-right runs from (w - r, 0) to (w, r) via (w,
        // 0).
        Path path = new Path();
        path.moveTo(leftTopRadius, 0);
        path.lineTo(viewWidth - rightTopRadius, 0);
        path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
        path.lineTo(viewWidth, viewHeight - rightBottomRadius);
        path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
        path.lineTo(leftBottomRadius, viewHeight);
        path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
        path.lineTo(0, leftTopRadius);
        path.quadTo(0, 0, leftTopRadius, 0);
        // The clip is set before super.onDraw, so only image pixels inside the path are drawn.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached after layout. Before the first layout it is 0 and the path collapses.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
