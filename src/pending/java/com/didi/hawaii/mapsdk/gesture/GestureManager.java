/*
 * Owns the map's seven gesture detectors, passes every touch event to each of them in a fixed
 * order, and holds the pointer groups that detectors check to keep conflicting gestures apart.
 * Each detector is built with this manager so it can query back the detector list, the pointer
 * groups and the tracker result. The options decide whether a GestureTracker records events,
 * whether the low-end values are written into the static GestureConfig, and whether thresholds are
 * applied. Callers attach listeners through the setters. A detector without a listener is refused
 * by isPointerAllowed, so it never reports a gesture.
 */
package com.didi.hawaii.mapsdk.gesture;

import android.content.Context;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.annotation.UiThread;

import com.map.gesture.R$dimen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@UiThread
public class GestureManager {
    private final ScaleGestureDetector2 scaleDetector;
    private final ShoveGestureDetector shoveDetector;
    private final MoveGestureDetector moveDetector;
    private final PinchGestureDetector pinchDetector;
    private final RotateGestureDetector rotateDetector;
    private final ScrollGestureDetector scrollDetector;
    private final TapGestureDetector tapDetector;
    /**
     * Each set lists gesture keys that must not run together; read by
     * BaseGestureDetector.isPointerAllowed.
     */
    private final List<Set<Integer>> pointerGroups = new ArrayList<>();
    /**
     * The order of this list is the dispatch order in onTouchEvent, so shove sees each event
     * before move, and rotate sees it before pinch.
     */
    private final List<BaseGestureDetector> detectors = new ArrayList<>();
    /**
     * Set on a second pointer's down and reset only by the next ACTION_DOWN, so it stays true
     * after extra fingers lift.
     */
    private boolean multiTouch = false;
    private GestureOptions options;
    private GestureTracker tracker;

    public GestureManager(final Context context, GestureOptions options) {
        moveDetector = new MoveGestureDetector(context, this);
        pinchDetector = new PinchGestureDetector(context, this);
        shoveDetector = new ShoveGestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector2(context, this);
        tapDetector = new TapGestureDetector(context, this);
        rotateDetector = new RotateGestureDetector(context, this);
        scrollDetector = new ScrollGestureDetector(context, this);
        detectors.add(shoveDetector);
        detectors.add(moveDetector);
        detectors.add(rotateDetector);
        detectors.add(pinchDetector);
        detectors.add(scaleDetector);
        detectors.add(tapDetector);
        detectors.add(scrollDetector);

        // With null options there are no groups, no tracker, no low-end values and no thresholds,
        // and isTrackerEnabled returns false.
        if (options != null) {
            if (options.pointerGroups != null && options.pointerGroups.size() > 0) {
                pointerGroups.addAll(options.pointerGroups);
            }

            if (options.trackingEnabled) {
                tracker = new GestureTracker();
            } else {
                // Writes static fields shared by every manager in the process, and runs before
                // configureDetectors, so the move threshold set there picks up 6.8.
                GestureConfig.applyLowEndConfig();
            }

            if (options.applyThresholds) {
                configureDetectors();
            }
            this.options = options;
        }
    }

    /**
     * Uses separate instanceof checks, so a detector that matches several types receives every
     * matching setting.
     */
    private void configureDetectors() {
        for (BaseGestureDetector detector : detectors) {
            // The tap detector's span threshold is set through the SpanGestureDetector type, from
            // a dimension resource.
            if (detector instanceof TapGestureDetector) {
                ((SpanGestureDetector) detector)
                        .setSpanThresholdResource(R$dimen.dmap_defaultMutliFingerSpanThreshold);
            }
            if (detector instanceof PinchGestureDetector) {
                ((PinchGestureDetector) detector).setSamples(GestureConfig.shoveSamples);
            }
            // This value becomes the minimum summed movement that RotateGestureDetector.isRotating
            // uses when no two-finger detector is in progress.
            if (detector instanceof RotateGestureDetector) {
                ((RotateGestureDetector) detector).setAngleThresholdRes(R$dimen.min_multi_move_distance);
            }
            if (detector instanceof ShoveGestureDetector) {
                ((ShoveGestureDetector) detector).setPixelDeltaThresholdResource(R$dimen.dmap_defaultShovePixelThreshold);
                ((ShoveGestureDetector) detector).setMaxShoveAngle(20.0f);
                ((ShoveGestureDetector) detector).setYThresholdResource(R$dimen.dmap_shove_y_threshold);
            }
            if (detector instanceof ScaleGestureDetector2) {
                ((ScaleGestureDetector2) detector).setPixelDeltaThresholdResource(R$dimen.dmap_defaultShovePixelThreshold);
                ((ScaleGestureDetector2) detector).setMaxAngle(20.0f);
            }
            // Multi-finger taps must finish within 150 ms.
            if (detector instanceof TapGestureDetector) {
                ((TapGestureDetector) detector)
                        .setMultiFingerTapMovementThresholdResource(R$dimen.dmap_defaultMultiTapMovementThreshold);
                ((TapGestureDetector) detector).setMultiFingerTapTimeThreshold(150L);
            }
            // Reads 5.4 by default, or 6.8 after applyLowEndConfig.
            if (detector instanceof MoveGestureDetector) {
                ((MoveGestureDetector) detector).setMoveThreshold(GestureConfig.moveSensitivity);
            }
        }
    }

    /**
     * Returns null when tracking was not enabled.
     */
    public Pair<String, Float> getTrackerResult() {
        if (tracker != null) {
            return new Pair<>(tracker.getName(), tracker.getValue());
        }
        return null;
    }

    public List<BaseGestureDetector> getDetectors() {
        return detectors;
    }

    public RotateGestureDetector getRotateDetector() {
        return rotateDetector;
    }

    public List<Set<Integer>> getPointerGroups() {
        return pointerGroups;
    }

    public MoveGestureDetector getMoveDetector() {
        return moveDetector;
    }

    public PinchGestureDetector getPinchDetector() {
        return pinchDetector;
    }

    /**
     * The tracker records the event before any detector sees it, and the method always returns
     * true, so every event is consumed.
     */
    public boolean onTouchEvent(final MotionEvent event) {
        if (tracker != null) {
            tracker.addEvent(event);
        }
        // The mask removes the pointer index, so a second finger's down is seen as
        // ACTION_POINTER_DOWN.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                break;
            default:
                break;
        }

        for (BaseGestureDetector detector : detectors) {

            // After a second finger lands, the scroll detector gets no MOVE events until the next
            // ACTION_DOWN, even if that finger lifts, but it still gets down, up and pointer
            // events.
            if (detector instanceof ScrollGestureDetector &&
                    multiTouch &&
                    action == MotionEvent.ACTION_MOVE) {
                continue;
            } else {
                detector.onTouchEvent(event);
            }
        }

        return true;
    }

    public void setRotateListener(RotateGestureDetector.RotateListener listener) {
        rotateDetector.setListener(listener);
    }

    public void setTapListener(TapGestureDetector.TapListener listener) {
        tapDetector.setListener(listener);
    }

    /**
     * Replaces the contents in place, so the list returned by getPointerGroups stays the one
     * detectors read.
     */
    public void setPointerGroups(List<Set<Integer>> pointerGroups) {
        this.pointerGroups.clear();
        this.pointerGroups.addAll(pointerGroups);
    }

    @SafeVarargs
    public final void setPointerGroupArrays(Set<Integer>... pointerGroups) {
        // The varargs array is only wrapped here; setPointerGroups copies its sets into the owned
        // list.
        setPointerGroups(Arrays.asList(pointerGroups));
    }

    public void setMoveListener(MoveGestureDetector.MoveListener listener) {
        moveDetector.setListener(listener);
    }

    public void setShoveListener(ShoveGestureDetector.ShoveListener listener) {
        shoveDetector.setListener(listener);
    }

    public void setScrollListener(ScrollGestureDetector.ScrollListener listener) {
        scrollDetector.setListener(listener);
    }

    public void setPinchListener(PinchGestureDetector.PinchListener listener) {
        pinchDetector.setListener(listener);
    }

    /**
     * True only when options with tracking enabled were given at construction.
     */
    public boolean isTrackerEnabled() {
        return options != null && options.trackingEnabled;
    }
}
