/*
 * Runs face detection on camera frames and keeps only the newest one. submitFrame packs a frame
 * into a task and posts it to the main-thread handler, after removing any earlier task that has
 * not run yet. When the task runs, it calls the detection engine under this dispatcher's monitor.
 * It then hands the frame and the result, which may be null, to the listener, so setListener must
 * be called first.
 */
package com.didi.safety.onesdk.detect;

import android.graphics.Rect;
import android.text.TextUtils;

import com.didi.safety.onesdk.DetectFrameInfo;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.MainThreadHandler;
import com.didichuxing.alphaonesdk.AlphaDetectEngine;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import result.DetectResultListener;

class FrameDispatcher {
    private final Object lock = new Object();

    /* 只检测最新提交的一帧：新帧到来时，取消尚未执行的旧任务，避免图片数据的引用堆积 */
    private volatile Runnable pendingTask = null;
    /**
     * Holds the frame whose task is posted but not yet run. It is cleared when the task runs or is
     * replaced, and it is read only for skip logging.
     */
    private byte[] lastFrame = null;
    DetectResultListener listener;

    private void runDetect(FrameTask task) {
        // Serializes engine calls on this dispatcher's monitor.
        synchronized (this) {
            // submitFrame stores frameInfo.top in left and frameInfo.left in top, so this Rect
            // receives frameInfo's left, top, right and bottom in the usual order.
            DetectResultBean resultBean = AlphaDetectEngine.getInstance().detect(task.data, task.height, task.width,
                    new Rect(task.top, task.left, task.right, task.bottom), task.rotation, task.extraTags, task.degree);

            if (resultBean != null) {
                resultBean.extra.tag = task.tag;
                resultBean.extra.degree = task.degree;
            }

            // A null result is still forwarded, so the listener must accept null.
            listener.onDetected(task.data, resultBean);

        }
    }

    void submitFrame(String tag, byte[] data, int height, int width, DetectFrameInfo frameInfo,
                     int rotation, String[] extraTags, int degree) {
        // pendingTask is never cleared after it runs, so removing an already-run task does
        // nothing; only a task still in the queue is cancelled.
        if (pendingTask != null) {
            if (OneSdkManager.isGlobalFaceLivenessPlan()) {
                if (lastFrame != null && !TextUtils.isEmpty(tag)) {
                    OneSdkManager.getLogBuilder().appendLog("->skipFrame:")
                            .appendLog("frame=").appendInt(lastFrame.hashCode())
                            .appendLog(",tag=").appendLog(tag);
                }
            }
            lastFrame = null;
            MainThreadHandler.getHandler().removeCallbacks(pendingTask);
        }
        final FrameTask task = new FrameTask();
        task.tag = tag;
        task.data = data;
        task.width = width;
        task.height = height;
        // Without frameInfo, the region defaults to all zeros.
        task.left = frameInfo != null ? frameInfo.top : 0;
        task.top = frameInfo != null ? frameInfo.left : 0;
        task.right = frameInfo != null ? frameInfo.right : 0;
        task.bottom = frameInfo != null ? frameInfo.bottom : 0;
        task.rotation = rotation;
        task.extraTags = extraTags;
        task.degree = degree;

        lastFrame = data;

        MainThreadHandler.getHandler().post(pendingTask = new Runnable() {
            @Override
            public void run() {
                lastFrame = null;
                runDetect(task);
            }
        });
    }

    private static class FrameTask {
        String tag;
        byte[] data;
        int width;
        int height;
        int left;
        int top;
        int right;
        int bottom;
        int rotation;
        String[] extraTags;
        int degree;
    }

    public FrameDispatcher() {
    }

    public void setListener(DetectResultListener listener) {
        this.listener = listener;
    }
}
