/*
 * Passes only the vertical fling velocity to the WheelView's q1 and ignores horizontal velocity;
 * returning true tells the GestureDetector the fling was handled.
 */
package wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public FlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX,
                                 final float velocityY) {
        wheelView.q1(velocityY);
        return true;
    }
}
