/*
 * Runs one play request on the caller's thread. execute sets EXECUTING and posts a start callback
 * to the main thread. It then calls the subclass's onExecute and blocks on a one-shot latch. The
 * latch is released when the player listener reports completion or error, when cancel runs, or
 * when the timeout passes. execute then sets FINISHED and posts the end callback. Tasks sort by
 * higher priority value first, then by lower sequence. Callbacks identify the task by its
 * hashCode, the same id the subclasses hand to their players.
 */
package com.didichuxing.driver.sdk.tts.task;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.driver.sdk.tts.PlayCallback;
import com.didichuxing.driver.sdk.tts.PlayData;
import com.didichuxing.driver.sdk.tts.PlayListener;
import com.didichuxing.driver.sdk.tts.Priority;
import com.didichuxing.driver.sdk.tts.ThreadOptGate;

import logging.TtsLogger;
import playback.PlayStateListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 主要是提供一个任务播放过程中阻塞调用onExecute()的功能
 */

public abstract class AbsPlayTask implements ITask<PlayData, Integer, ITask> {
    /**
     * Bound for the wait when ThreadOptGate is enabled: 30 * 1000 ms, which is 30 s.
     */
    private static final long DEFAULT_WAIT_TIME = 30 * 1000; // 30s
    /**
     * Bound used otherwise: 30000000 ms, which is 30000 s, or about 8.3 hours.
     */
    private static final long DEFAULT_WAIT_TIME_OLD = 30000000L;

    /**
     * Held across onExecute and the wait, so two threads calling execute on the same task cannot
     * run playback at the same time.
     */
    private Lock lock = new ReentrantLock();
    /**
     * The count is one and is never reset. After the first countDown from completion, error or
     * cancel, any later await on this task returns at once.
     */
    private CountDownLatch latch = new CountDownLatch(1);
    /**
     * Bound to the main looper, so start and end callbacks always run on the main thread,
     * whichever thread calls execute.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once the PlayCallback has received onError, so endNotifier does not also send it
     * onComplete. It is volatile because the player listener writes it and the main thread reads
     * it.
     */
    private volatile boolean listenerNotified = false;

    /**
     * 播放过程中的优先级
     */
    private Priority priority = Priority.PUSH_MSG;
    /**
     * 任务序号
     */
    private int sequence = -1;
    /**
     * 播放过程中的播放状态
     */
    private State state = State.PENDING;
    /**
     * 播放数据：文本、音频文件、raw数据
     */
    private PlayData playData;
    /**
     * 播放内容提交
     */
    private PlayCallback listener;
    /**
     * 播放结果回调
     */
    private PlayListener callback;

    /**
     * With null playData the task gets Priority.INVALID whatever priority is passed. Only the
     * PlayCallback is stored here, and callback stays null.
     */
    public AbsPlayTask(Priority priority, PlayData playData, PlayCallback listener) {
        if (playData != null) {
            this.priority = priority;
            this.playData = playData;
        } else {
            this.priority = Priority.INVALID;
            this.playData = null;
        }
        this.listener = listener;
    }

    /**
     * The same null rule applies. Only the PlayListener is stored, so each task reports to exactly
     * one of the two listener kinds.
     */
    public AbsPlayTask(Priority priority, PlayData playData, PlayListener callback) {
        if (playData != null) {
            this.priority = priority;
            this.playData = playData;
        } else {
            this.priority = Priority.INVALID;
            this.playData = null;
        }
        this.callback = callback;
    }

    /**
     * Handed to the player so that its outcome wakes the thread blocked in playAndWait. taskId is
     * not checked, so every report counts down this task's own latch.
     */
    protected PlayStateListener playerListener = new PlayStateListener() {
        @Override
        public void onPlayComplete(int taskId) {
            releaseLatch(taskId);
        }

        @Override
        public void onPlayError(int taskId) {
            // Only a PlayCallback receives onError. A PlayListener learns of an error only
            // through the onComplete posted once execute returns.
            if (listener != null) {
                listenerNotified = true;
                listener.onError(taskId);
            }

            releaseLatch(taskId);
        }


        public void releaseLatch(int reqId) {
            latch.countDown();
        }
    };

    /**
     * Called while the lock is held. It starts playback; the wait for the end is done afterwards
     * by playAndWait.
     */
    abstract void onExecute();

    abstract void onCancel();

    /**
     * The result of await is ignored. A timeout is handled like a normal end, and execute goes on
     * to FINISHED and the end callback.
     */
    private void playAndWait() throws Exception {
        lock.lock();
        TtsLogger.getInstance().log("AbsPlayTask curTask play");
        try {
            onExecute();
            latch.await(getTimeoutMillis(), TimeUnit.MILLISECONDS);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void remove() {

    }

    /**
     * 超时时间
     */
    private long getTimeoutMillis() {
        if (ThreadOptGate.isThreadOptEnabled()) {
            return DEFAULT_WAIT_TIME;
        } else {
            return DEFAULT_WAIT_TIME_OLD;
        }
    }

    /**
     * 播放结束、通知监听器
     */
    private void notifyEnd() {
        // Posting means the listener is told later on the main thread, possibly after execute has
        // already returned.
        handler.post(endNotifier);
    }

    /**
     * 播放开始、通知监听器
     */
    private void notifyStart() {
        handler.post(startNotifier);
    }

    /**
     * 播放回调接口
     */
    private final Runnable startNotifier = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onStart(AbsPlayTask.this.hashCode());
            }
            if (listener != null) {
                listener.onStart(AbsPlayTask.this.hashCode());
            }
        }
    };

    /**
     * 播放回调接口
     */
    private final Runnable endNotifier = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onComplete(AbsPlayTask.this.hashCode());
            }
            if (listener != null && !listenerNotified) {
                listener.onComplete(AbsPlayTask.this.hashCode());
            }
        }
    };


    @Override
    public int getSequence() {
        // -1 is the field's initial value and marks a sequence that was never set. compareTo calls
        // this method, so setSequence must run before the task is compared.
        if (this.sequence == -1) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return this.sequence;
    }


    @Override
    public final void cancel() {
        // cancel does not take the lock. Another thread can call it while execute waits, and
        // counting down the latch wakes that wait.
        TtsLogger.getInstance().log("AbsPlayTask cancel() " + hashCode());
        // 修改当前task状态
        this.state = State.CANCELED;
        // 停止当前语音播放
        onCancel();
        // 唤醒当前正在执行的任务,让后继任务、继续执行。
        latch.countDown();
    }

    @Override
    public final void execute() throws Exception {
        // The order matters. The start callback is posted before playback begins, and the end
        // callback is posted only after the latch releases or times out.
        TtsLogger.getInstance().log("AbsPlayTask execute() begin " + hashCode());

        //修改当前task状态
        this.state = State.EXECUTING;

        //通知当前task播放开始、回调给监听对象
        notifyStart();

        //阻塞底层播放逻辑、等待播放完成、执行下一条任务，
        playAndWait();

        //修改当前task状态
        this.state = State.FINISHED;

        //通知当前task播放完成、回调给监听对象
        notifyEnd();

        TtsLogger.getInstance().log("AbsPlayTask execute() end " + hashCode());
    }

    @Override
    public int compareTo(ITask other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();
        // Equal priorities sort by sequence: 3 against 5 gives -2, so 3 comes first. Otherwise the
        // higher value comes first: this=2 and other=1 gives 1 - 2 = -1, so this sorts ahead.
        if (left == right) {
            return this.getSequence() - other.getSequence();
        } else {
            return right.getValue() - left.getValue();
        }
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public boolean isCanceled() {
        return this.state == State.CANCELED;
    }

    @Override
    public boolean isPlaying() {
        // True only between execute starting and the wait ending, unless cancel sets CANCELED
        // meanwhile.
        return this.state == State.EXECUTING;
    }

    /**
     * Null when the task was constructed with null playData.
     */
    protected PlayData getPlayData() {
        return this.playData;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Task{");
        builder.append("hashcode=");
        builder.append(this.hashCode());
        builder.append("mPriority=");
        builder.append(this.priority);
        builder.append(", mState=");
        builder.append(this.state);
        builder.append(", mSequence=");
        builder.append(this.sequence);
        builder.append("}");
        return builder.toString();
    }
}
