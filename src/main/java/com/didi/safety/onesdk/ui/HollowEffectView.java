/*
 * The dimmed cover of a capture page with a clear window over a target view (the scan rectangle):
 * everything outside the target is drawn dark. With follow set, the window tracks the target's
 * bounds at each draw.
 */
package com.didi.safety.onesdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HollowEffectView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    private View target;
    private boolean follow;

    public HollowEffectView(Context context) {
        this(context, null);
    }

    public HollowEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setTargetView(View target, boolean follow) {
        this.target = target;
        this.follow = follow;
        holeFromTarget();
        invalidate();
    }

    /** The window, in this view's coordinates (empty until a target is laid out). */
    public RectF getHole() {
        return hole;
    }

    private void holeFromTarget() {
        if (target == null) {
            hole.setEmpty();
            return;
        }
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        target.getLocationInWindow(theirs);
        float left = theirs[0] - mine[0];
        float top = theirs[1] - mine[1];
        hole.set(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (follow) {
            holeFromTarget();
        }
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!hole.isEmpty()) {
            path.addRect(hole, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
