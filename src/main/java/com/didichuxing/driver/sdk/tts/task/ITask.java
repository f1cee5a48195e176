/*
 * Declares what a queued playback task must offer: a sequence number and a priority for ordering
 * through Comparable, methods to run and cancel the task, and checks of its state. State names the
 * steps a task passes through, from PENDING to EXECUTING and then FINISHED or CANCELED.
 */
package com.didichuxing.driver.sdk.tts.task;

import com.didichuxing.driver.sdk.tts.Priority;

/**
 * 播放任务接口
 */
public interface ITask<In, Out, T> extends Comparable<T> {

    /**
     * 任务状态-执行状态
     */
    enum State {
        PENDING,   // 准备执行
        EXECUTING, // 执行中
        FINISHED,  //执行完成
        CANCELED   //任务取消
    }

    /**
     * 任务序列号
     */
    void setSequence(int sequence);

    /**
     * 任务序列号
     */
    int getSequence();

    /**
     * 取消执行任务
     */
    void cancel();

    /**
     * 执行任务
     */
    void execute() throws Exception;

    /**
     * 获取任务的优先级
     */
    Priority getPriority();

    /**
     * 当前任务是否处于取消状态
     */
    boolean isCanceled();

    /**
     * 当前任务是否处于执行状态
     */
    boolean isPlaying();

    /**
     * 从队列中移除当前任务
     */
    void remove();

}
