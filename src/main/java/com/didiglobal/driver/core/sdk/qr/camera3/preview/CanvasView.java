/*
 * A plain View that passes drawing and measuring to the Preview. Between onResume and onPause it
 * keeps flagging the Preview for redraw and invalidating itself, on a repeating timer whose delay
 * the Preview supplies.
 */
package com.didiglobal.driver.core.sdk.qr.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

/**
 * 把绘制委托给Preview的画布
 */
public class CanvasView extends View {
    private final Preview preview;
    private final int[] measuredSize = new int[2];
    /**
     * Created without a Looper, so it posts to the looper of the thread that constructs the view.
     */
    private final Handler handler = new Handler();
    private final Runnable invalidateTask;

    CanvasView(Context context, final Preview preview) {
        super(context);
        this.preview = preview;

        this.invalidateTask = new Runnable() {
            @Override
            public void run() {
                preview.needsRedraw = true;
                invalidate();
                handler.postDelayed(this, preview.getRefreshDelay());
            }
        };
    }

    @Override
    public void onDraw(Canvas canvas) {
        preview.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        preview.getMeasureSpec(measuredSize, widthSpec, heightSpec);
        super.onMeasure(measuredSize[0], measuredSize[1]);
    }

    void onPause() {
        handler.removeCallbacks(invalidateTask);
    }

    void onResume() {
        // Runs the task once now, which redraws at once and schedules the next run; onPause
        // cancels whatever run is pending.
        invalidateTask.run();
    }

}
