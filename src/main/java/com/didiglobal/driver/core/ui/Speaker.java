/*
 * Shows a speaker icon that switches between a still background and an animation each time it is
 * tapped. The constructor loads the animation from the animDrawable attribute or a default
 * drawable and tints it. It takes the still image from speaker_background, or from the animation's
 * first frame if that attribute is absent. The click listener flips playing and swaps the
 * background between the two.
 */
package com.didiglobal.driver.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.didi.ui.DidiTextView;
import com.didiglobal.driver.core.R;

public class Speaker extends DidiTextView {

    private AnimationDrawable animDrawable = null;
    private Drawable speakerBackground;
    private boolean playing = false;

    public Speaker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(clickListener);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Speaker);
        if (a.hasValue(R.styleable.Speaker_animDrawable)) {
            animDrawable = (AnimationDrawable) a.getDrawable(R.styleable.Speaker_animDrawable);
        } else {
            animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.main_announce_list_broadcast_speaker);
        }
        if (animDrawable != null) {
            // SRC_ATOP keeps each frame's shape and paints it in the fixed color.
            animDrawable.setColorFilter(0xFFFF7226, PorterDuff.Mode.SRC_ATOP);
        }
        if (a.hasValue(R.styleable.Speaker_speaker_background)) {
            speakerBackground = a.getDrawable(R.styleable.Speaker_speaker_background);
        } else {
            // Without a background attribute, the first animation frame serves as the still image.
            speakerBackground = animDrawable.getFrame(0);
        }
        a.recycle();
        setBackgroundDrawable(speakerBackground);
        //默认放音是暂停状态
        playing = false;
    }

    public void setSpeaker(SpeakerListener listener) {
    }

    /**
     * When idle, starts the animation. When playing, stops it and restores the still background.
     * The state is kept only in playing.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!playing) {
                playing = true;
                setBackgroundDrawable(animDrawable);
                animDrawable.start();
            } else {
                playing = false;
                animDrawable.stop();
                setBackgroundDrawable(speakerBackground);
            }
        }
    };

    public interface SpeakerListener {

    }

}
