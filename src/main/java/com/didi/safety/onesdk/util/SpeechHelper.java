/*
 * Speaks the capture pages' tips aloud through the platform's text-to-speech, in the run's locale.
 * One speaker is kept for the process; asking for another locale replaces it. A text asked for
 * before the engine is ready is spoken once it is; a new text replaces the one being spoken.
 */
package com.didi.safety.onesdk.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

public final class SpeechHelper implements TextToSpeech.OnInitListener {
    private static SpeechHelper instance;

    private final Locale locale;
    private final TextToSpeech tts;
    private boolean ready;
    private String pending;

    private SpeechHelper(Context context, Locale locale) {
        this.locale = locale;
        this.tts = new TextToSpeech(context, this);
    }

    public static synchronized SpeechHelper get(Context context, Locale locale) {
        if (instance == null || !instance.locale.equals(locale)) {
            if (instance != null) {
                instance.release();
            }
            instance = new SpeechHelper(context.getApplicationContext(), locale);
        }
        return instance;
    }

    public static SpeechHelper getInstance(Context context, Locale locale) {
        return get(context, locale);
    }

    @Override
    public synchronized void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(locale);
            if (pending != null) {
                String text = pending;
                pending = null;
                speak(text);
            }
        }
    }

    public synchronized void speak(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!ready) {
            pending = text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "onesdk_tip");
    }

    public synchronized void release() {
        ready = false;
        pending = null;
        tts.shutdown();
        if (instance == this) {
            instance = null;
        }
    }
}
