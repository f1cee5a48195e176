package ttscore;

import logging.LoggerFactory2;
import speech.TtsLogCallback;

/**
 * The voice module's log callback when the app sets none: lines and failures go to the shared
 * logger under their prefix.
 */
public class DateUtils2 implements TtsLogCallback {

    @Override
    public void onLog(String prefix, String info) {
        LoggerFactory2.getLogger().info(prefix + " " + info);
    }

    @Override
    public void onError(String prefix, Throwable e) {
        LoggerFactory2.getLogger().error(prefix + " " + e, e);
    }
}
