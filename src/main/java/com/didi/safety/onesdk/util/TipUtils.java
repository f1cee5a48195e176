/*
 * The spoken tips of the document capture pages, through SpeechHelper in the run's locale: any
 * text, and the flashlight hint (that the light can be turned on, or off).
 */
package com.didi.safety.onesdk.util;

import android.content.Context;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.manager.OneSdkManager;

import java.util.Locale;

public final class TipUtils {
    private static TipUtils instance;

    private final SpeechHelper speech;

    private TipUtils(SpeechHelper speech) {
        this.speech = speech;
    }

    public static synchronized TipUtils getInstance(Context context, Locale locale) {
        SpeechHelper speech = SpeechHelper.get(context, locale);
        if (instance == null || instance.speech != speech) {
            instance = new TipUtils(speech);
        }
        return instance;
    }

    public void speak(String text) {
        speech.speak(text);
    }

    /** canTurnOn: the light is off and may be turned on; otherwise that it may be turned off. */
    public void announceFlashlight(boolean canTurnOn) {
        speak(OneSdkManager.getLocalizedString(canTurnOn
                ? R.string.safety_onesdk_flashlight_can_on : R.string.safety_onesdk_flashlight_can_off));
    }

    public void release() {
        speech.release();
        synchronized (TipUtils.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
