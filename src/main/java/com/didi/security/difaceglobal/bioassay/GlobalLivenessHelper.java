/*
 * Drives the action prompts of the liveness screen. showActionViews fills the flipper with one
 * animated image per requested action, and showNextAction flips to the next one and may play that
 * action's clip. The views come from the root view passed in, so that layout must contain the
 * flipper, voice button and upper tip ids. As a lifecycle observer it stops audio on pause and
 * restores the start state on resume.
 */
package com.didi.security.difaceglobal.bioassay;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.R;
import com.didichuxing.saimageloader.ImageLoaderBuilder;
import com.didichuxing.security.safecollector.DeviceInfo;

/**
 * 海外活体辅助
 */
public class GlobalLivenessHelper implements LifecycleObserver {
    private final Context context;
    private final ViewFlipper actionFlipper;
    private final TextView voiceButton;
    private final TextView upTipView;
    private VoicePlayer voicePlayer;
    /**
     * Region code, compared with "JP" to pick image variants and with "BR" to allow voice clips.
     */
    private String language;

    public GlobalLivenessHelper(Context context, View rootView, String lang) {
        this.context = context;
        this.voicePlayer = new VoicePlayer(context);
        this.language = lang;
        actionFlipper = rootView.findViewById(R.id.face_action_container);
        voiceButton = rootView.findViewById(R.id.face_voice_ctr);
        upTipView = rootView.findViewById(R.id.recognizing_tip_up);
    }


    public void showActionViews(int[] actionTypes) {
        // A null or empty list falls back to a single action with index 3.
        if (actionTypes == null || actionTypes.length == 0) {
            actionTypes = new int[]{3};
        }

        for (int index : actionTypes) {
            final ActionType type = ActionType.index(index);
            if (type == null) {
                continue;
            }
            ImageView actionView = new ImageView(context);
            // Under "JP" the Japanese image variant is loaded; any other value uses the default
            // one.
            ImageLoaderBuilder.with(context).setSource(
                            TextUtils.equals("JP", language) ? type.getGifJp() : type.getGif())
                    .into(actionView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            actionFlipper.addView(actionView, layoutParams);
        }


        // The animations are set after all children are added, so they apply to later flips and
        // not to the first child shown.
        Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.liveness_rightin);
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.liveness_leftout);
        actionFlipper.setInAnimation(inAnim);
        actionFlipper.setOutAnimation(outAnim);
    }

    public void showNextAction(int curAction, int next) {
        // curAction only picks which clip to play, while the flip always moves one step forward;
        // an index with no ActionType skips both the flip and the audio.
        final ActionType type = ActionType.index(curAction);
        if (type != null) {
            actionFlipper.showNext();
            //BR葡语环境播放视频
            if ("BR".equals(language)) {
                // The SDK language parameter wins over the device language, and the clip plays
                // only when that language starts with "pt" in any case, e.g. "pt-BR".
                String lang = null;
                OneSdkParam sdkParam = OneSdkManager.getSdkParam();
                if (sdkParam != null && !TextUtils.isEmpty(sdkParam.language)) {
                    lang = sdkParam.language;
                } else {
                    lang = DeviceInfo.getLanguage(OneSdkManager.getContext());
                }
                if (lang != null && lang.toLowerCase().startsWith("pt")) {
                    voiceButton.setVisibility(View.VISIBLE);
                    voicePlayer.playRawResource(type.video);
                }
            }
        }

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        voicePlayer.resetPlayer();
    }

    /**
     * On resume the voice button is hidden, the upper tip shows the hold-phone text, the flipper
     * returns to its first action and audio is reset.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void reset() {
        voiceButton.setVisibility(View.INVISIBLE);
        upTipView.setText(R.string.df_liveness_hold_phone);
        if (actionFlipper.getDisplayedChild() != 0) {
            actionFlipper.setDisplayedChild(0);
        }
        voicePlayer.resetPlayer();
    }
}
