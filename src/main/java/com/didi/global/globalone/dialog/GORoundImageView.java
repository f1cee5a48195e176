/*
 * An ImageView that clips what it draws to a rectangle with separately rounded corners. The radii
 * are read from styled attributes once, at construction, and a non-zero uniform radius wins over
 * the four per-corner values. onLayout stores the size, and onDraw uses it to build the clip path
 * on every draw.
 */
package com.didi.global.globalone.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.global.globalone.R;

public class GORoundImageView extends AppCompatImageView {
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftTopRadius;
    private float leftBottomRadius;
    /**
     * Set in onLayout and read by onDraw to place the right and bottom edges of the clip path.
     */
    private float viewWidth;
    private float viewHeight;
    private float radius;

    public GORoundImageView(Context context) {
        this(context,null);
    }

    public GORoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GORoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.go_custom_Round_Image_View);
        radius = typedArray.getDimension(R.styleable.go_custom_Round_Image_View_radius, 0);
        // With radius 8dp all four corners become 8dp and the per-corner attributes are ignored;
        // with radius 0 or absent, each corner is read on its own and defaults to 0.
        if(radius != 0) {
            rightBottomRadius = radius;
            rightTopRadius = radius;
            leftBottomRadius = radius;
            leftTopRadius = radius;
        } else {
            leftBottomRadius = typedArray.getDimension(R.styleable.go_custom_Round_Image_View_left_bottom_radius, 0);
            leftTopRadius = typedArray.getDimension(R.styleable.go_custom_Round_Image_View_left_top_radius, 0);
            rightTopRadius = typedArray.getDimension(R.styleable.go_custom_Round_Image_View_right_top_radius, 0);
            rightBottomRadius = typedArray.getDimension(R.styleable.go_custom_Round_Image_View_right_bottom_radius, 0);
        }
        // Recycled only after every read, since a TypedArray must not be used once it has been
        // returned.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path runs clockwise from the end of the top-left curve; each corner is a quadratic
        // curve whose control point is the corner itself, so it is a softened corner rather than a
        // true circular arc.
        Path path = new Path();
        path.moveTo(leftTopRadius,0);
        path.lineTo(viewWidth-rightTopRadius,0);
        path.quadTo(viewWidth,0,viewWidth,rightTopRadius);
        path.lineTo(viewWidth,viewHeight-rightBottomRadius);
        path.quadTo(viewWidth,viewHeight,viewWidth-rightBottomRadius,viewHeight);
        path.lineTo(leftBottomRadius,viewHeight);
        path.quadTo(0,viewHeight,0,viewHeight - leftBottomRadius);
        path.lineTo(0,leftTopRadius);
        path.quadTo(0,0,leftTopRadius,0);
        // Clipping before super.onDraw cuts the image to the rounded shape; the background, which
        // is drawn before onDraw, is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
