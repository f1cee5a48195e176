/*
 * The liveness actions the engine asks for, by the index it reports (1 blink, 2 open the mouth,
 * 3 shake the head, 4 nod: the order of the detector's wrong-action hints). Each action has an
 * animated prompt (a default and a Japanese variant, given to the image loader as a resource URI)
 * and a voice clip (a raw resource) that GlobalLivenessHelper plays for Portuguese speakers.
 */
package com.didi.security.difaceglobal.bioassay;

import android.content.Context;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.R;

enum ActionType {
    BLINK(1, R.drawable.df_liveness_action_blink, R.drawable.df_liveness_action_blink_jp,
            R.raw.df_liveness_voice_blink),
    MOUTH(2, R.drawable.df_liveness_action_mouth, R.drawable.df_liveness_action_mouth_jp,
            R.raw.df_liveness_voice_mouth),
    SHAKE(3, R.drawable.df_liveness_action_shake, R.drawable.df_liveness_action_shake_jp,
            R.raw.df_liveness_voice_shake),
    NOD(4, R.drawable.df_liveness_action_nod, R.drawable.df_liveness_action_nod_jp,
            R.raw.df_liveness_voice_nod);

    final int index;
    private final int gifRes;
    private final int gifJpRes;
    /** Raw resource of the action's voice clip. */
    final int video;

    ActionType(int index, int gifRes, int gifJpRes, int video) {
        this.index = index;
        this.gifRes = gifRes;
        this.gifJpRes = gifJpRes;
        this.video = video;
    }

    /** The action with this engine index, or null for an index the engine does not define. */
    static ActionType index(int index) {
        for (ActionType type : values()) {
            if (type.index == index) {
                return type;
            }
        }
        return null;
    }

    String getGif() {
        return resourceUri(gifRes);
    }

    String getGifJp() {
        return resourceUri(gifJpRes);
    }

    private static String resourceUri(int resId) {
        Context context = OneSdkManager.getContext();
        return "android.resource://" + (context != null ? context.getPackageName() : "") + "/" + resId;
    }
}
