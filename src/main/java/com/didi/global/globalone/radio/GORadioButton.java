/*
 * Shows a standalone 20dp round radio control. A tap plays a Lottie check or uncheck animation,
 * and the inner image view's selected state flips only when that animation ends. The image view's
 * selected flag is the only checked state: getChecked, setChecked and the selector drawable all
 * read or write it. Taps are handled on the inner image view, and listeners set on the control
 * itself are dropped.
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

public class GORadioButton extends FrameLayout {

    private Context context;
    private ImageView radioView;
    private LottieAnimationView animationView;

    public GORadioButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GORadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GORadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.go_radio_layout, this);
        radioView = view.findViewById(R.id.radio_iv);
        animationView = view.findViewById(R.id.radio_lav);
        radioView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_radio_icon_selector));
        // clickListener is declared below init, but instance field initializers run right after
        // super() returns, so it is already set when a constructor calls init.
        radioView.setOnClickListener(clickListener);
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            animationView.setVisibility(VISIBLE);
            // The state is read before the animation starts and captured for the end callback,
            // which stores the opposite value. Until then, getChecked still returns the old value.
            final boolean selected = radioView.isSelected();
            if (selected) {
                animationView.setAnimation(R.raw.go_radio_cancel);
            } else {
                animationView.setAnimation(R.raw.go_radio_check);
            }
            animationView.setRepeatCount(0);
            animationView.playAnimation();
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationView.removeAllAnimatorListeners();
                    radioView.setSelected(!selected);
                    animationView.setVisibility(GONE);
                    animationView.cancelAnimation();
                    animationView.clearAnimation();
                }
            });
        }
    };

    public boolean getChecked() {
        return radioView.isSelected();
    }

    public boolean getEnable() {
        return radioView.isEnabled();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces the size that super measured, so the control is always 20dp by 20dp
        // whatever the parent's measure specs allow.
        setMeasuredDimension(DensityConverter.dpToPx(context, 20.0f), DensityConverter.dpToPx(context, 20.0f));

    }

    public void setChecked(boolean checked) {
        radioView.setSelected(checked);
    }

    public void setEnable(boolean enable) {
        radioView.setEnabled(enable);
    }

    /**
     * Any listener passed in is ignored and the control's own listener is cleared, so taps reach
     * only the inner image view's handler set in init.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(null);
    }

    // The listener is not kept; selection changes are not reported.
    public void setOnSelectListener(OnSelectListener onSelectListener) {
    }

    public interface OnSelectListener {
    }

}
