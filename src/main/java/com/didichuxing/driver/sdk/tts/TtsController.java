/*
 * Turns each play request into a TextPlayTask, RawPlayTask or FilePlayTask and submits it to
 * TaskManager. playText and playTextWithListener cancel every tracked task first; the other
 * methods queue behind what is playing. The returned id is the task's hashCode, which stop passes
 * to cancelByTag to find the same task. Requests that are not queued return -1.
 */
package com.didichuxing.driver.sdk.tts;

import android.text.TextUtils;

import com.didichuxing.driver.sdk.tts.task.FilePlayTask;
import com.didichuxing.driver.sdk.tts.task.ITask;
import com.didichuxing.driver.sdk.tts.task.RawPlayTask;
import com.didichuxing.driver.sdk.tts.task.TextPlayTask;
import com.didichuxing.driver.sdk.tts.player.TtsPlayerFacade;
import app.gate.FeatureToggle;

class TtsController implements TtsService {

    /**
     * Cancels all tracked tasks before queuing; used by the interrupting play methods.
     */
    private void enqueueCancelling(ITask task) {
        TaskManager.getInstance().submitTask(task, true);
    }

    private void enqueue(ITask task) {
        TaskManager.getInstance().submit(task);
    }

    /**
     * 取消所有语音
     */
    @Override
    public void cancelAll() {
        TaskManager.getInstance().cancelAll();
    }

    @Override
    public int playText(String text, Priority priority, PlayCallback playCallback) {
        if (!TextUtils.isEmpty(text)) {
            ITask task = new TextPlayTask(priority, new PlayData(text), playCallback);
            enqueueCancelling(task);
            return task.hashCode();
        }
        return -1;
    }

    @Override
    public int playResource(int resId, Priority priority, PlayCallback playCallback) {
        ITask task = new RawPlayTask(priority, new PlayData(resId), playCallback);
        enqueue(task);
        return task.hashCode();
    }

    @Override
    public int playResourceSilently(int resId, Priority priority) {
        // The cast selects the PlayListener constructor overload for a null listener.
        ITask task = new RawPlayTask(priority, new PlayData(resId), (PlayListener) null);
        enqueue(task);
        return task.hashCode();
    }

    @Override
    public int playTextWithListener(String text, Priority priority, PlayListener playListener) {
        if (!TextUtils.isEmpty(text)) {

            ITask task = new TextPlayTask(priority, new PlayData(text), playListener);
            enqueueCancelling(task);
            return task.hashCode();
        }
        return -1;
    }


    @Override
    public int appendText(String text, Priority priority, PlayCallback callback) {

        if (!TextUtils.isEmpty(text)) {
            ITask task = new TextPlayTask(priority, new PlayData(text), callback);
            enqueue(task);
            return task.hashCode();
        }
        return -1;
    }

    @Override
    public void initialize2() {
        TtsPlayerFacade.getInstance().initialize();
    }

    @Override
    public int playTextIfNew(String text, Priority priority, PlayListener listener) {
        // Queued only when the text is non-empty and FeatureToggle reports it as not enabled; for
        // example, empty text or a toggled text both return -1.
        if (!TextUtils.isEmpty(text) && !FeatureToggle.getInstance().isEnabled(text)) {
            ITask task = new TextPlayTask(priority, new PlayData(text), listener);
            enqueue(task);
            return task.hashCode();
        }
        return -1;
    }

    @Override
    public int appendTextWithListener(String text, Priority priority, PlayListener listener) {
        if (!TextUtils.isEmpty(text)) {
            ITask textPlayTask = new TextPlayTask(priority, new PlayData(text), listener);
            enqueue(textPlayTask);
            return textPlayTask.hashCode();
        }
        return -1;
    }

    @Override
    public int playSpeechNoCheck(String path, Priority priority, PlayCallback callback) {
        // Only null is rejected; an empty path is still queued.
        if (path != null) {
            ITask task = new FilePlayTask(priority, new PlayData(path), callback);
            enqueue(task);
            return task.hashCode();
        }
        return -1;
    }

    @Override
    public void release() {
        // Releases the shared player facade; tracked and queued tasks are not cancelled here.
        TtsPlayerFacade.getInstance().release();
    }

    @Override
    public void stop(int requestId) {
        // requestId is the hashCode returned by a play method; an id that matches no tracked task
        // cancels nothing.
        TaskManager.getInstance().cancelByTag(requestId);
    }

}
