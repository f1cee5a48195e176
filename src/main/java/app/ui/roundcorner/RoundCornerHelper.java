/*
 * Clips a view to rounded corners or a circle and draws an optional border over it. The host view
 * calls init once with its XML attributes, onSizeChanged whenever its size changes to rebuild path
 * and region, draw over content already rendered, and applyStrokeState when its state changes. The
 * public fields are shared state: init creates paint, path, rect and region, updatePath fills
 * path, and draw reads it. Calling draw or onSizeChanged before init therefore fails on null
 * fields.
 */
package app.ui.roundcorner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.didi.global.globaluikit.button.R;

import java.util.ArrayList;
import java.util.List;

public class RoundCornerHelper {
    /**
     * Eight values, an x and a y radius per corner, ordered top-left, top-right, bottom-right,
     * bottom-left as Path.addRoundRect expects.
     */
    public float[] radii = new float[8];
    public Path path;
    public RectF rect;
    /**
     * Set in updatePath to the path's area inside the padded bounds; the helper itself never reads
     * it.
     */
    public Region region;
    public Paint paint;
    public int strokeWidth;
    /**
     * draw strokes with defaultStrokeColor. currentStrokeColor only serves as the fallback when
     * applyStrokeState looks up a color.
     */
    public int defaultStrokeColor;
    public int currentStrokeColor;
    public ColorStateList strokeColorStateList;
    public boolean roundAsCircle = false;
    public boolean clipBackground;

    /**
     * Builds the view's current state set, looks it up in the stroke color list and hands the
     * color to the view. It does nothing for views that are not a RoundCornerTarget, or when the
     * list is absent or stateless. It never changes defaultStrokeColor, so any visible change has
     * to come through the view's setStrokeColor.
     */
    public void applyStrokeState(View view) {
        if (view instanceof RoundCornerTarget) {
            List<Integer> states = new ArrayList<>();
            if (view instanceof Checkable) {
                states.add(android.R.attr.state_checkable);
                if (((Checkable) view).isChecked()) {
                    states.add(android.R.attr.state_checked);
                }
            }
            if (view.isEnabled()) {
                states.add(android.R.attr.state_enabled);
            }
            if (view.isFocused()) {
                states.add(android.R.attr.state_focused);
            }
            if (view.isPressed()) {
                states.add(android.R.attr.state_pressed);
            }
            if (view.isHovered()) {
                states.add(android.R.attr.state_hovered);
            }
            if (view.isSelected()) {
                states.add(android.R.attr.state_selected);
            }
            if (view.isActivated()) {
                states.add(android.R.attr.state_activated);
            }
            if (view.hasWindowFocus()) {
                states.add(android.R.attr.state_window_focused);
            }
            if (strokeColorStateList != null && strokeColorStateList.isStateful()) {
                // For an enabled, checked and pressed Checkable the array is [checkable, checked,
                // enabled, pressed]. If no entry matches, currentStrokeColor is returned.
                int[] array = new int[states.size()];
                for (int i = 0; i < states.size(); i++) {
                    array[i] = states.get(i);
                }
                int newStrokeColor = strokeColorStateList.getColorForState(array, currentStrokeColor);
                RoundCornerTarget roundCornerTarget = (RoundCornerTarget) view;
                roundCornerTarget.setStrokeColor(newStrokeColor);
            }
        }
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundAsCircle = typedArray.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        strokeColorStateList = typedArray.getColorStateList(R.styleable.RCAttrs_rc_stroke_color);
        // Without a stroke color list, both colors fall back to white.
        if (strokeColorStateList != null) {
            defaultStrokeColor = strokeColorStateList.getDefaultColor();
            currentStrokeColor = strokeColorStateList.getDefaultColor();
        } else {
            defaultStrokeColor = Color.WHITE;
            currentStrokeColor = Color.WHITE;
        }
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_rc_stroke_width, 0);
        clipBackground = typedArray.getBoolean(R.styleable.RCAttrs_rc_clip_background, false);
        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        // Each corner falls back to round_corner. With round_corner 8px and top-left 0, radii
        // become [0,0,8,8,8,8,8,8].
        int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, roundCorner);
        int topRightRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, roundCorner);
        int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, roundCorner);
        int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, roundCorner);
        // Recycling is safe here because every value has already been copied into locals.
        typedArray.recycle();
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        rect = new RectF();
        path = new Path();
        region = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            // The stroke is centered on the path at twice strokeWidth. DST_OUT first erases the
            // content under that band, and the border color is then drawn over it. The fill step
            // below erases the outer half, which leaves strokeWidth visible inside.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(defaultStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Both branches remove everything outside the path. Up to API 27 DST_IN keeps only the
        // path's area; later versions erase the full rect minus the path with DST_OUT.
        if (Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path path2 = new Path();
            path2.addRect(0, 0, (int) rect.width(), (int) rect.height(), Path.Direction.CW);
            path2.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(path2, paint);
        }
    }

    /**
     * Stores the full view size, which updatePath reads as w and h.
     */
    public void onSizeChanged(View view, int w, int h) {
        rect.set(0, 0, w, h);
        updatePath(view);
    }

    public void updatePath(View view) {
        int w = (int) rect.width();
        int h = (int) rect.height();
        RectF bounds = new RectF();
        // Bounds are the view inset by padding: 200x100 with 10px padding gives 10,10,190,90.
        bounds.left = view.getPaddingLeft();
        bounds.top = view.getPaddingTop();
        bounds.right = w - view.getPaddingRight();
        bounds.bottom = h - view.getPaddingBottom();
        path.reset();
        if (roundAsCircle) {
            // The radius is half the shorter side, so 180x80 bounds give 40. The center comes from
            // the unpadded size using integer halves, giving (100,50).
            float radius = bounds.width() >= bounds.height() ? bounds.height() / 2 : bounds.width() / 2;
            PointF center = new PointF(w / 2, h / 2);
            if (Build.VERSION.SDK_INT <= 27) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(w, h);
            } else {
                // The circle's center y is (center.y - radius) + radius = center.y, so it stays
                // put; only the path's starting point moves to its top edge, at y 10 in the
                // example.
                float increasedRadius = center.y - radius;
                path.moveTo(bounds.left, increasedRadius);
                path.addCircle(center.x, increasedRadius + radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        // The region is the path clipped to the padded bounds, with the bounds truncated to ints.
        Region clip = new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        region.setPath(path, clip);
    }
}
