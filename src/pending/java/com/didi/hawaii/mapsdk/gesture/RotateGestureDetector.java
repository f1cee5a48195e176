/*
 * Detects a two-finger rotation, keyed as 13 in pointer groups, and reports how far the focal
 * point moves to a RotateListener. handleEvent keeps one PointerTrack per pointer id: it adds one
 * at each down, removes it at pointer-up and clears all at up or cancel. updateRotation refreshes
 * the tracks and then asks isPointerAllowed, which combines the group rule with the isRotating
 * heuristic. Based on that answer it begins the gesture, sends focus deltas, or sends a
 * zero-velocity onRotate. pointerChanged sends zeros for the first update after fingers change, so
 * the focal jump is not reported as movement.
 */
package com.didi.hawaii.mapsdk.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@UiThread
public class RotateGestureDetector extends MultiPointerGestureDetector<RotateGestureDetector.RotateListener> {

    /**
     * The single key this detector handles; it is the same 13 passed to isPointerAllowed.
     */
    private static final Set<Integer> ROTATE_KEYS = new HashSet<>();

    static {
        ROTATE_KEYS.add(13);
    }

    /**
     * Set when the gesture begins and read only while it is in progress.
     */
    private PointF lastFocus;
    float deltaX;
    float deltaY;
    private final Map<Integer, PointerTrack> pointerTracks = new HashMap<>();
    private boolean pointerChanged;
    private float angleThreshold;

    public RotateGestureDetector(Context context, GestureManager manager) {
        super(context, manager);
    }

    private void updatePointerTracks() {
        // Relies on handleEvent having stored a track for each id at its down event.
        for (int key : pointerIds) {
            final PointerTrack track = pointerTracks.get(key);
            track.update(getCurrentEvent().getX(getCurrentEvent().findPointerIndex(key)),
                    getCurrentEvent().getY(getCurrentEvent().findPointerIndex(key)));
        }
    }

    @Override
    protected void notifyRotation() {
        super.notifyRotation();
        listener.onRotate(this, velocityX, velocityY);
    }

    @Override
    @NonNull
    protected Set<Integer> getRequiredPointerIds() {
        return ROTATE_KEYS;
    }

    /**
     * 判断是否进入旋转状态
     */
    boolean isRotating() {
        //如果并不存在两个Pointer，不能使用这个算法
        final int pointerCount = pointerTracks.size();
        // With fewer than two tracks, the comparison below has no second column.
        if (pointerCount < 2) {
            return false;
        }

        // Only rows 0 and 1 and the first two columns are read: row 0 holds each step and row 1
        // the offset from the anchor, with x in vMatrix and y in oMatrix, in HashMap order.
        float[][] vMatrix = new float[pointerCount][pointerCount];
        float[][] oMatrix = new float[pointerCount][pointerCount];

        int index = 0;
        for (PointerTrack track : pointerTracks.values()) {
            vMatrix[0][index] = track.getDeltaX();
            oMatrix[0][index] = track.getDeltaY();
            vMatrix[1][index] = track.getOffsetX();
            oMatrix[1][index] = track.getOffsetY();
            index++;
        }

        // lengths of the first two pointers' movement vectors
        final double v0 = Math.sqrt(vMatrix[0][0] * vMatrix[0][0] + oMatrix[0][0] * oMatrix[0][0]);
        final double v1 = Math.sqrt(vMatrix[0][1] * vMatrix[0][1] + oMatrix[0][1] * oMatrix[0][1]);

        //如果使用两指滑动，自然滑动最小有效距离
        int rowIndex = !isTwoFingerActive() ? 1 : 0;
        // Passes when x or y products are positive, the summed component exceeds the threshold,
        // and the step angle is under about 1.122 rad; e.g. steps (3,4),(4,3) give cos 0.96, about
        // 0.284 rad. A zero-length step makes the acos NaN, which gives false.
        float minThreshold = isTwoFingerActive() ? 10.0f : angleThreshold;

        //从Offset的数值而言，判断是否同向
        if (vMatrix[rowIndex][0] * vMatrix[rowIndex][1] > 0 ||
                oMatrix[rowIndex][0] * oMatrix[rowIndex][1] > 0) {
            //过滤移动的距离
            if (Math.abs(vMatrix[rowIndex][0] + vMatrix[rowIndex][1]) > minThreshold ||
                    Math.abs(oMatrix[rowIndex][0] + oMatrix[rowIndex][1]) > minThreshold) {
                //阻止一些过大的夹角，夹角需小于1.121997376282069弧度
                return Math.acos((vMatrix[0][0] * vMatrix[0][1] +
                        oMatrix[0][0] * oMatrix[0][1]) / (v0 * v1)) < 1.121997376282069;
            }
        }
        return false;
    }

    public void setAngleThreshold(float threshold) {
        angleThreshold = threshold;
    }

    /**
     * The resource dimension is read in pixels.
     */
    public void setAngleThresholdRes(@DimenRes int id) {
        setAngleThreshold(context.getResources().getDimension(id));
    }

    @Override
    protected boolean handleEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerChanged = true;
                // Keyed by pointer id with its landing point as the anchor; pointerChanged makes
                // the next update report zeros.
                pointerTracks.put(event.getPointerId(event.getActionIndex()), new PointerTrack(event.getX(event.getActionIndex()), event.getY(event.getActionIndex())));
                return super.handleEvent(event);
            case MotionEvent.ACTION_UP:
                pointerTracks.clear();
                return super.handleEvent(event);
            case MotionEvent.ACTION_POINTER_UP:
                pointerChanged = true;
                final int pointerId = event.getPointerId(event.getActionIndex());
                // With one finger left, isRotating returns false, so updates stop being allowed.
                pointerTracks.remove(pointerId);
                return super.handleEvent(event);
            case MotionEvent.ACTION_CANCEL:
                pointerTracks.clear();
                return super.handleEvent(event);
        }
        return super.handleEvent(event);
    }

    /**
     * 返回当前手指素组合与配置中是否有相符。
     *
     * @param key 手指KEY
     * @return 是否响应旋转
     */
    @Override
    protected boolean isPointerAllowed(int key) {
        // Short-circuits, so isRotating runs only when the group check passes.
        return super.isPointerAllowed(key) && isRotating();
    }

    @Override
    protected boolean updateRotation() {
        // Tracks must be refreshed before isPointerAllowed, since isRotating reads their steps and
        // offsets.
        super.updateRotation();
        updatePointerTracks();
        if (isInProgress()) {
            if (isPointerAllowed(13)) {
                final PointF focusPoint = getFocalPoint();
                // Previous focus minus current, so a focus moving right by 10 gives deltaX -10.
                deltaX = lastFocus.x - focusPoint.x;
                deltaY = lastFocus.y - focusPoint.y;
                lastFocus = focusPoint;
                // lastFocus has already moved, so the jump caused by a finger change is absorbed
                // rather than reported.
                if (pointerChanged) {
                    //手指状态发生改变，这个时候并不应该触发
                    pointerChanged = false;
                    return listener.onRotateUpdate(this, 0.0f, 0.0f);
                }
                return listener.onRotateUpdate(this, deltaX, deltaY);

            } else {
                //不能操作地图得情况下只通知结束，不做更新。
                super.notifyRotation();
                listener.onRotate(this, 0.0f, 0.0f);
                return false;
            }

        } else {
            //如果没有开始并且手指组合符合宿主的配置要再询问一下是否开始继续
            if (isPointerAllowed(13)
                    && listener.onRotateBegin(this)) {
                gestureStarted();
                lastFocus = getFocalPoint();
                pointerChanged = false;
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getRequiredPointerCount() {
        return 2;
    }

    @Override
    protected void resetState() {
        super.resetState();
    }

    /**
     * onRotateBegin can refuse a start, onRotateUpdate's result is returned from updateRotation,
     * and onRotate receives velocities when rotation is reported as ended.
     */
    public interface RotateListener {
        boolean onRotateBegin(RotateGestureDetector detector);

        boolean onRotateUpdate(RotateGestureDetector detector, float dx, float dy);

        void onRotate(RotateGestureDetector detector, float velocityX, float velocityY);
    }

    /**
     * Accepts every start, ignores updates by returning false, and does nothing on onRotate.
     */
    public static class SimpleRotateListener implements RotateListener {

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onRotateUpdate(RotateGestureDetector detector, float dx, float dy) {
            return false;
        }

        @Override
        public void onRotate(RotateGestureDetector detector, float velocityX, float velocityY) {
        }
    }
}
