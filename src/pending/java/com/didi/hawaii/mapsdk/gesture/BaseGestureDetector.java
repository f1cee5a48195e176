/*
 * Base for the gesture detectors. processEvent records where the first two pointers start and
 * move, tracks multi-touch and pointer-up flags, keeps its own copies of the current and previous
 * MotionEvent, and then passes the event to the subclass's handleEvent. It also answers questions
 * that span detectors through GestureManager. isPointerAllowed blocks a gesture key while another
 * key in the same pointer group is in progress on a MultiPointerGestureDetector. isTwoFingerActive
 * reports whether a detector handling key 1 or 2 is in progress. L is the listener type.
 */
package com.didi.hawaii.mapsdk.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.annotation.UiThread;

import java.util.Set;

@UiThread
public abstract class BaseGestureDetector<L> {

    protected final Context context;
    /**
     * Set by the first pointer-up and cleared by the next pointer-down; while it is set, MOVE
     * events stop updating the current points.
     */
    protected boolean pointerUp;
    protected boolean multiTouch;
    protected L listener;
    private final GestureManager manager;
    /**
     * currentEvent and previousEvent are copies made with MotionEvent.obtain, and this class
     * recycles them.
     */
    private MotionEvent currentEvent;
    /**
     * Only pointer indexes 0 and 1 are tracked; the getters map any index other than 0 to pointer
     * 1.
     */
    private PointF currentPoint0 = new PointF();
    private PointF currentPoint1 = new PointF();
    private PointF startPoint0 = new PointF();
    private PointF startPoint1 = new PointF();
    private long timeDelta;
    private MotionEvent previousEvent;
    private boolean enabled = true;

    public BaseGestureDetector(Context context, GestureManager manager) {
        this.context = context;
        this.manager = manager;
    }

    protected abstract boolean handleEvent(MotionEvent event);

    private boolean processEvent(final MotionEvent event) {
        if (event == null) {
            return false;
        }
        int pointerCount = event.getPointerCount();
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Current points change only on multi-touch moves before any finger lifts;
                // single-finger moves leave the old values.
                if (multiTouch && !pointerUp) {
                    currentPoint0.set(event.getX(0), event.getY(0));
                    if (pointerCount > 1) {
                        currentPoint1.set(event.getX(1), event.getY(1));
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Captured on every pointer-down, so a third finger landing resets both start
                // points to indexes 0 and 1 of that event.
                startPoint0.set(event.getX(0), event.getY(0));
                if (pointerCount > 1) {
                    startPoint1.set(event.getX(1), event.getY(1));
                }
                multiTouch = true;
                pointerUp = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (!pointerUp) {
                    pointerUp = true;
                }
                break;
            default:
                break;
        }

        // The old previous copy is recycled first; the current copy is then duplicated into
        // previousEvent before it is recycled, so previousEvent stays valid.
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currentEvent != null) {
            previousEvent = MotionEvent.obtain(currentEvent);
            currentEvent.recycle();
            currentEvent = null;
        }
        currentEvent = MotionEvent.obtain(event);
        // Time since the gesture's first down, e.g. a down at 1000 ms and an event at 1250 ms give
        // 250.
        timeDelta = currentEvent.getEventTime() - currentEvent.getDownTime();

        // The subclass receives the caller's event, not the stored copy.
        return handleEvent(event);
    }

    /**
     * Returns false with no listener or when disabled; past that check, key 3 is always allowed.
     */
    protected boolean isPointerAllowed(int key) {
        //手指必须在Key的集合之内
        if (listener == null || !enabled) {
            return false;
        }
        if (key == 3) {
            return true;
        }
        // E.g. with group {13, 1}, asking for 13 returns false while any multi-pointer detector
        // handling 1 is in progress; the key itself is skipped by key != gesture.
        for (Set<Integer> pointerGroup : manager.getPointerGroups()) {
            //如果现在的手势属于指定的一个Group，就需要判断组内其他手势是否正在进行。
            if (pointerGroup.contains(key)) {
                for (final int gesture : pointerGroup) {
                    for (BaseGestureDetector detector : manager.getDetectors()) {
                        if (detector instanceof MultiPointerGestureDetector && key != gesture) {
                            final MultiPointerGestureDetector multiPointerDetector
                                    = (MultiPointerGestureDetector) detector;
                            if (multiPointerDetector.getHandledTypes().contains(gesture)
                                    && multiPointerDetector.isInProgress()) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    protected Pair<String, Float> getTrackerResult() {
        return manager.getTrackerResult();
    }

    public MotionEvent getCurrentEvent() {
        return currentEvent;
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    public PointF getStartPoint(int index) {
        switch (index) {
            case 0:
                return startPoint0;
            default:
                return startPoint1;
        }
    }

    public PointF getCurrentPoint(int index) {
        switch (index) {
            case 0:
                return currentPoint0;
            default:
                return currentPoint1;
        }
    }

    public MotionEvent getPreviousEvent() {
        return previousEvent;
    }

    /**
     * Checks every multi-pointer detector, including this one, so a subclass handling key 1 or 2
     * can see its own progress.
     */
    protected boolean isTwoFingerActive() {
        for (final BaseGestureDetector detector : manager.getDetectors()) {
            if (detector instanceof MultiPointerGestureDetector) {
                MultiPointerGestureDetector multiPointerGestureDetector = (MultiPointerGestureDetector) detector;
                final Set<Integer> keys = multiPointerGestureDetector.getHandledTypes();
                if ((keys.contains(1) || keys.contains(2))) {
                    // a detector handling key 1 or 2 is currently in progress
                    if (multiPointerGestureDetector.isInProgress()) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    protected boolean onTouchEvent(final MotionEvent event) {
        return processEvent(event);
    }

    /**
     * Only isPointerAllowed reads this flag; events are still recorded while disabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * Reports the manager's tracking option, not this detector's enabled flag.
     */
    protected boolean isManagerEnabled() {
        return manager.isTrackerEnabled();
    }
}
