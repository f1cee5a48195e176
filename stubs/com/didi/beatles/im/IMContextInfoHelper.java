/*
 * Stand-in for IMContextInfoHelper of the maker's IM library (absent): the application context the
 * IM module runs with (handed over when IMEngine is first created) and the module-wide default
 * custom-resource builder, which this host never registers (null: a business's own builder or
 * IMCustomResBuilder.EMPTY is used). The notification banner and the do-not-disturb helper are
 * enabled (no setting turns them off). The user id is the session's (0 when signed out); the app id
 * is the package name, the client type the app channel. Voice plays on the music stream.
 * checkInit takes the application context from IMAppContextHolder when none was handed over.
 */
package com.didi.beatles.im;

import android.content.Context;

import com.didi.beatles.im.access.style.custom.IMCustomResBuilder;

public final class IMContextInfoHelper {

    private static volatile Context context;

    private IMContextInfoHelper() {
    }

    public static void init(Context appContext) {
        if (appContext != null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isBannerEnabled() {
        return true;
    }

    /** The logged-in user's id (the session's); 0 when there is none. */
    public static long getUid() {
        String uid = IMAppContextHolder.getUid();
        try {
            return uid != null ? Long.parseLong(uid.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static Context getContextInfo() {
        return context;
    }

    public static void checkInit() {
        if (context == null) {
            init(IMAppContextHolder.getAppContext());
        }
    }

    public static String getClientType() {
        return IMAppContextHolder.getAppChanId();
    }

    public static AudioContext getAudioContext() {
        return AUDIO_CONTEXT;
    }

    private static final AudioContext AUDIO_CONTEXT = new AudioContext();

    /** The stream IM voice plays on. */
    public static final class AudioContext {
        public final int streamType = android.media.AudioManager.STREAM_MUSIC;
    }

    /** The IM app id: the application's package name. */
    public static String getAppId() {
        return context != null ? context.getPackageName() : null;
    }

    public static boolean isForbidHelperEnabled() {
        return true;
    }

    public static IMCustomResBuilder getDefaultCustomResBuilder() {
        return null;
    }
}
