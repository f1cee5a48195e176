/*
 * Speaks call notices aloud with the system text-to-speech engine. The engine is created on the
 * first notice (with the call module's context); notices asked for before it is ready wait and are
 * spoken once it reports success, and are dropped if it fails. flush cuts off what is being spoken,
 * otherwise each notice is queued after the others.
 */
package com.didichuxing.comp.telecom.core.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.didichuxing.comp.telecom.core.CallManager;

import java.util.ArrayList;
import java.util.List;

public final class AnnouncementPlayer implements TextToSpeech.OnInitListener {

    private static final AnnouncementPlayer INSTANCE = new AnnouncementPlayer();

    private TextToSpeech tts;
    private boolean ready;
    private final List<String> waiting = new ArrayList<>();

    private AnnouncementPlayer() {
    }

    public static AnnouncementPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void speak(String text, boolean flush) {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (tts == null) {
            Context context = CallManager.getInstance().getContext();
            if (context == null) {
                return;
            }
            tts = new TextToSpeech(context.getApplicationContext(), this);
        }
        if (!ready) {
            if (flush) {
                waiting.clear();
            }
            waiting.add(text);
            return;
        }
        tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }

    @Override
    public synchronized void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        List<String> texts = new ArrayList<>(waiting);
        waiting.clear();
        if (ready) {
            for (String text : texts) {
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
            }
        } else if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
}
