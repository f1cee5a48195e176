/*
 * Holds the drawing state of the scan screen's overlay for one capture activity. The constructor
 * sizes a rounded, anti-aliased stroke from the display density. setActive gates the active flag
 * on the activity's own W4().S() check. start and reset move a running flag and its start
 * timestamp between stopped and running.
 */
package app.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.didiglobal.driver.core.sdk.qr.CaptureExtendActivity;

/**
 * 扫码界面的效果
 */
public class CaptureOverlay {
    private final CaptureExtendActivity activity;

    private boolean active;
    private boolean wasActive;

    private boolean running;
    private long startTime;
    private final Paint paint = new Paint();

    private final float density;
    private final float strokeWidth;

    public CaptureOverlay(final CaptureExtendActivity activity){
        this.activity = activity;
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        density = getContext().getResources().getDisplayMetrics().density;
        // Adds one pixel per density unit on top of a half-pixel base; at density 2.0 the width is
        // 0.5 + 2.0 = 2.5 px.
        strokeWidth = 0.5f + 1f * density;
        paint.setStrokeWidth(strokeWidth);
    }

    private Context getContext(){
        return activity;
    }

    public void setActive(boolean active){
        // The flag stays true only when true is requested and activity.W4().S() returns false; any
        // other case forces both flags to false.
        if (active && !activity.getPreview().isPreviewPaused()) {
            this.active = active;
        } else {
            this.active = false;
            wasActive = false;
        }
    }

    public void reset(){
        if (running) {
            running = false;
            startTime = 0;
        }
    }

    public void start(boolean flush){
        // Repeated calls while running keep the first startTime; a false flush never starts the
        // run.
        if (flush && !running) {
            running = true;
            startTime = System.currentTimeMillis();
        }
    }

    public void onUpdate(){

    }

    public void draw(Canvas canvas){
    }
}
