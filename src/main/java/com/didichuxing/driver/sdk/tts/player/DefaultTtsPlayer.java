/*
 * Speaks text through the Android TextToSpeech engine and forwards its progress to a
 * PlayStateListener keyed by request id. The constructor starts engine initialization with this
 * object as the init listener, and onInit stores the resulting status; play refuses every request
 * until that status is SUCCESS. Each accepted play stores its id in lastRequestId so that cancel
 * can match it. When ThreadOptGate is enabled, cancel and release post the engine's stop or
 * shutdown to TtsExecutor; otherwise they run on the caller's thread.
 */
package com.didichuxing.driver.sdk.tts.player;

import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.didichuxing.driver.sdk.tts.ThreadOptGate;
import com.didichuxing.driver.sdk.tts.Tts;
import com.didichuxing.driver.sdk.tts.TtsExecutor;
import com.didiglobal.lambo.TraceFactory;
import playback.PlayStateListener;
import logging.TtsLogger;

import java.util.Locale;

/**
 * 使用Android系统TTS
 *
 */
public final class DefaultTtsPlayer implements TtsPlayer, TextToSpeech.OnInitListener {

    private TextToSpeech tts;
    /**
     * -101 is the value held before onInit runs and again after release; release acts only when
     * the field holds something else, so a second release does not shut down the engine again.
     */
    private volatile int initStatus = -101;
    private Context context;
    /**
     * Id of the most recently accepted play; -1 until one is accepted.
     */
    private int lastRequestId = -1;

    public DefaultTtsPlayer() {
        context = Tts.config.getContext();
        // Initialization is asynchronous: onInit arrives later, and play calls made before then
        // fail.
        tts = new TextToSpeech(context, this);
    }

    /**
     * Binds one request id to the engine's utterance callbacks, turning done into onPlayComplete
     * and either error overload into onPlayError.
     */
    private static final class UtteranceListener extends UtteranceProgressListener {

        private PlayStateListener callback;
        private final int requestId;

        public UtteranceListener(PlayStateListener callback, int requestId) {
            this.callback = callback;
            this.requestId = requestId;
        }

        @Override
        public void onStart(String utteranceId) {

        }

        @Override
        public void onDone(String utteranceId) {
            TtsLogger.getInstance().info("TTSPlayer OnCompleteListener onDone");

            if (callback != null) {
                callback.onPlayComplete(requestId);
            }
        }

        @Override
        public void onError(String utteranceId, int errorCode) {
            TtsLogger.getInstance().info("TTSPlayer OnCompleteListener onError " + utteranceId + " " + errorCode);
            if (callback != null) {
                callback.onPlayError(requestId);
            }
        }

        @Override
        public void onError(String utteranceId) {
            TtsLogger.getInstance().info("TTSPlayer OnCompleteListener onError " + utteranceId);
            if (callback != null) {
                callback.onPlayError(requestId);
            }
        }
    }

    /**
     * Locale last passed to setLanguage; null until the first accepted play.
     */
    private Locale locale;

    private void updateLanguage() {
        try {
            Locale newLocale = context.getResources().getConfiguration().locale;
            if (newLocale == null) {
                newLocale = Locale.getDefault();
            }
            // setLanguage is called only when the configuration locale is a different object from
            // the one last applied, so repeated plays under the same locale skip it.
            if (locale == null || locale != newLocale) {
                locale = newLocale;
                int result = tts.setLanguage(locale);
                // The result is only logged; playback goes ahead even when the language is missing
                // or unsupported.
                switch (result) {
                    case TextToSpeech.LANG_AVAILABLE:
                        TtsLogger.getInstance().info("TTS set language: Language available");
                        break;
                    case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        TtsLogger.getInstance().info("TTS set language: Language country available");
                        break;
                    case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                        TtsLogger.getInstance().info("TTS set language: Language country var available");
                        break;
                    case TextToSpeech.LANG_MISSING_DATA:
                        TtsLogger.getInstance().info("TTS set language: Language missing data");
                        break;
                    case TextToSpeech.LANG_NOT_SUPPORTED:
                        TtsLogger.getInstance().info("TTS set language: Language not supported");
                        break;
                    default:
                        TtsLogger.getInstance().info("TTS set language: Unknown error");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TtsLogger.getInstance().error(e);
        }

    }


    @Override
    public void initialize() {
    }

    @Override
    public boolean play(String text, PlayStateListener cb, int requestId) {
        // Rejects the call when the engine has not initialized successfully, the text is null or
        // empty, or the id is negative, notifying cb through onPlayError.
        if (initStatus != TextToSpeech.SUCCESS || TextUtils.isEmpty(text) || requestId < 0) {
            TtsLogger.getInstance().info("TTSPlayer play onError return");
            if (cb != null) {
                cb.onPlayError(lastRequestId);
            }
            return false;
        }
        updateLanguage();
        lastRequestId = requestId;
        synchronized (tts) {
            // Installs a listener for this request on the shared engine, replacing the one set by
            // any earlier play.
            tts.setOnUtteranceProgressListener(new UtteranceListener(cb, requestId));
            // QUEUE_ADD appends behind utterances still being spoken, and the text doubles as the
            // utterance id; true means the engine accepted the request, not that it has been
            // spoken.
            return tts.speak(text, TextToSpeech.QUEUE_ADD, null, text) == TextToSpeech.SUCCESS;
        }
    }

    @Override
    public void cancel(int requestId) {

        // A negative id always stops the engine; a positive id stops it only when it equals
        // lastRequestId; zero never does. With lastRequestId 5, cancel(5) and cancel(-1) stop the
        // engine, while cancel(3) and cancel(0) do nothing.
        if ((requestId > 0 && requestId == lastRequestId) || requestId < 0) {
            if (ThreadOptGate.isThreadOptEnabled()) {
                // The engine reference is captured so the posted task stops this instance; the
                // main-thread flag only changes the traced message.
                final TextToSpeech engine = tts;
                boolean callerInMainThread = (Looper.getMainLooper().getThread() == Thread.currentThread());
                TraceFactory.newSpan("").logLowPrioritySimple("DefaultTtsPlayer.cancel"
                        + (callerInMainThread ? " on main thread" : ""));
                TtsExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        TtsLogger.getInstance().info("tts DefaultTtsPlayer.cancel running on " + Thread.currentThread().getName());
                        synchronized (engine) {
                            engine.stop();
                        }
                    }
                });
            } else {
                synchronized (tts) {
                    tts.stop();
                }
            }
        }
    }

    @Override
    public void onInit(int status) {
        this.initStatus = status;

        if (this.initStatus == TextToSpeech.SUCCESS && tts != null) {
            TtsLogger.getInstance().info("TTS initialize success");
        } else {
            TtsLogger.getInstance().info("TTS initialize error");
        }
    }

    @Override
    public void release() {
        if (initStatus != -101 && tts != null) {

            if (ThreadOptGate.isThreadOptEnabled()) {
                final TextToSpeech engine = tts;
                boolean callerInMainThread = (Looper.getMainLooper().getThread() == Thread.currentThread());
                TraceFactory.newSpan("").logLowPrioritySimple("DefaultTtsPlayer.release"
                        + (callerInMainThread ? " on main thread" : ""));
                TtsExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        TtsLogger.getInstance().info("tts DefaultTtsPlayer.release running on "
                                + Thread.currentThread().getName());
                        engine.shutdown();
                    }
                });
            } else {
                tts.shutdown();
            }
            // Reset right away, even when shutdown is only posted, so later plays are rejected and
            // a repeated release is skipped.
            initStatus = -101;
        }
    }
}
