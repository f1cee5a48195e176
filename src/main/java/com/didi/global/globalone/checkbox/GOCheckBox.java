/*
 * A 20dp check box built from an ImageView, whose drawable follows its selected and enabled
 * states, with a Lottie view on top that plays a check or cancel animation. The checked and
 * enabled states live only on the inner icon, so the getters and setters just read and write it. A
 * tap on the icon either leaves the partly-selected state or plays an animation and flips the
 * selection once the animation ends. The partlySelected flag is shared between setPartlySelected
 * and the click handler.
 */
package com.didi.global.globalone.checkbox;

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

/**
 * 自定义的单选框
 */
public class GOCheckBox extends FrameLayout {
    private ImageView icon;
    private Context context;
    private LottieAnimationView animationView;
    /**
     * True while the icon shows a partly-selected drawable; a tap or setPartlySelected(false)
     * clears it and brings back the normal selector.
     */
    private boolean partlySelected;

    public GOCheckBox(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GOCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GOCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates into this view, so the icon and the animation view become children of this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.go_checkbox_layout, this);
        icon = view.findViewById(R.id.radio_iv);
        animationView = view.findViewById(R.id.radio_lav);
        icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_checkbox_icon_selector));
        // Clicks are taken on the inner icon rather than on this view, so only clickListener ever
        // changes the checked state from a tap.
        icon.setOnClickListener(clickListener);
    }

    /**
     * 获取选中状态
     */
    public boolean getChecked() {
        return icon.isSelected();
    }

    /**
     * 获取可用状态
     */
    public boolean getEnable() {
        return icon.isEnabled();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the parent measured, so the view is always 20dp by 20dp whatever its
        // layout params ask for.
        setMeasuredDimension(DensityConverter.dpToPx(context, 20f), DensityConverter.dpToPx(context, 20f));
    }

    /**
     * 设置是否选中
     */
    public void setChecked(boolean checked) {
        icon.setSelected(checked);
    }

    /**
     * 设置是否可用
     */
    public void setEnable(boolean enable) {
        icon.setEnabled(enable);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener passed in is discarded; the outer view always ends up with no click
        // listener, leaving taps to the icon's own handler.
        super.setOnClickListener(null);
    }

    /**
     * 设置监听
     */
    public void setOnCheckListener(OnCheckListener listener) {
    }


    public interface OnCheckListener {
    }

    /**
     * 设置中间状态
     */
    public void setPartlySelected(boolean partlySelected) {
        // The enabled state is read only here, so enabling or disabling later does not switch
        // between the two partly-selected drawables until this is called again.
        this.partlySelected = partlySelected;
        if (partlySelected) {
            if (getEnable()) {
                icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.go_checkbox_partlyselected));
            } else {
                icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.go_checkbox_partlyselected_disable));
            }
        } else {
            icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_checkbox_icon_selector));
        }
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on a partly-selected box only clears that state and restores the selector; the
            // checked value stays as it was and no animation plays.
            if (partlySelected) {
                icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.global_one_single_checkbox_icon_selector));
                partlySelected = false;
            } else {
                animationView.setVisibility(VISIBLE);
                // Captured before the animation starts so the end callback sets the opposite of
                // the state at tap time: an unchecked box plays the check animation and ends with
                // selected set to true.
                final boolean selected = icon.isSelected();
                if (selected) {
                    animationView.setAnimation(R.raw.go_checkbox_cancel);
                } else {
                    animationView.setAnimation(R.raw.go_checkbox_check);
                }
                animationView.setRepeatCount(0);
                animationView.playAnimation();
                animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationView.removeAllAnimatorListeners();
                        // The selection changes only when the animation finishes, so getChecked
                        // still returns the old value while it plays.
                        icon.setSelected(!selected);
                        // Hides the animation layer again so the icon's drawable shows the new
                        // state.
                        animationView.setVisibility(GONE);
                        animationView.cancelAnimation();
                        animationView.clearAnimation();
                    }
                });
            }

        }
    };

}
