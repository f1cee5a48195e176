/*
 * The surface a camera preview is drawn on; its holder's callbacks tell the page when preview can
 * start and must stop.
 */
package com.didichuxing.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraView extends SurfaceView {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
