/*
 * Provides the radio button inside each GORadioItem row. A tap does not change its state; the
 * button reports the tap through SelectListener, and the owner decides which buttons to flip by
 * calling toggle. toggle plays the Lottie check or uncheck animation once and flips the inner
 * image view's selected flag. isSelected and setSelected read and write that same flag. index only
 * labels the button and takes no part in the logic.
 */
package com.didi.global.globalone.radio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.global.globalone.R;

import text.DensityConverter;

public class GORadioGroupButton extends FrameLayout {

    private Context context;
    private ImageView radioView;
    private LottieAnimationView animationView;
    private int index;

    public GORadioGroupButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GORadioGroupButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GORadioGroupButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.go_radio_layout, this);
        radioView = view.findViewById(R.id.radio_iv);
        animationView = view.findViewById(R.id.radio_lav);
        radioView.setImageDrawable(AppCompatResources.getDrawable(context,
                R.drawable.global_one_single_radio_icon_selector));
        // This call goes through the override below, which always installs clickListener. That
        // field is already set, because field initializers run right after super() returns.
        setOnClickListener(clickListener);
    }

    public void toggle(final View v) {
        // toggle still flips a selected button when the view passed in is not pressed.
        // GORadioGroup relies on this to turn the previously selected row off, because that row is
        // not the view being tapped.
        final boolean selected = radioView.isSelected();

        new StringBuilder().append("click: v.isPressed() ").append(v.isPressed()).append(" index ").append(index)
                .append(" isSel ").append(selected);

        // a pressed, already selected button stays selected
        if (v.isPressed() && selected) {
            return;
        }

        animationView.setVisibility(VISIBLE);
        if (selected) {
            animationView.setAnimation(R.raw.go_radio_cancel);
        } else {
            animationView.setAnimation(R.raw.go_radio_check);
        }

        animationView.setRepeatCount(0);
        animationView.playAnimation();
        // Unlike GORadioButton, the new state is set at once, before the animation ends. A second
        // toggle during the animation therefore sees the flipped value and plays the opposite
        // animation.
        radioView.setSelected(!selected);

        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new StringBuilder().append("onAnimationEnd: isSel ").append(selected).append(" ").append(index)
                        .append(" mRadioIv.isSelected ").append(radioView.isSelected());
                animationView.removeAllAnimatorListeners();
                animationView.setVisibility(GONE);
                animationView.cancelAnimation();
                animationView.clearAnimation();
                new StringBuilder().append("onAnimationEnd: mRadioIv.isSelected() ").append(radioView.isSelected());
            }
        });
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, a tap on the button does nothing, not even a toggle.
            if (selectListener != null) {
                selectListener.onSelect(GORadioGroupButton.this, v);
            }
        }
    };

    private SelectListener selectListener;

    public SelectListener getSelectListener() {
        return selectListener;
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setSelected(boolean selected) {
        new StringBuilder().append("setSelected: selected ").append(selected).append(" index ").append(index);
        radioView.setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        final boolean selected = radioView.isSelected();
        new StringBuilder().append("isSelected: ").append(selected).append(" ").append(index);
        return radioView.isSelected();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(DensityConverter.dpToPx(context, 20.0f), DensityConverter.dpToPx(context, 20.0f));

    }

    /**
     * Callers cannot replace the click handling. Whatever listener is passed, clickListener is
     * installed, so taps always go to the SelectListener.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(clickListener);
    }

    public interface SelectListener {
        public void onSelect(GORadioGroupButton v, View view);
    }
}
