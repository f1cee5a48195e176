/*
 * Shows a list of text lines one at a time and, when there are two or more, rotates them with a
 * vertical slide. setData stops any rotation, copies the lines, renders the first and schedules
 * rotateTask on a main-thread Handler. Each tick slides the current container up, then slides a
 * pre-filled next container in from below; after that, index advances and the current container is
 * reset and refilled so the next container can be hidden again. The index and animating fields are
 * shared across these steps, and stopAnimation resets them on new data or on detachment.
 */
package com.didi.global.widget.registercoupon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;
import com.didi.global.globaluikit.richinfo.OnRichInfoClickListener;
import com.didi.global.widget.registercoupon.data.TextLineBean;

import java.util.ArrayList;
import java.util.List;

public class RegisterCouponView extends FrameLayout {
    private RelativeLayout contentContainer;
    private RelativeLayout nextContentContainer;
    private ImageView leftIcon;
    private ImageView nextLeftIcon;
    private TextView currentLineText;
    private TextView nextLineText;
    private FrameLayout bgContainer;
    private Handler animHandler;
    private Runnable rotateTask;
    /**
     * Owned copy of the caller's lines, filled in setData with addAll, so later changes to the
     * caller's list do not reach the rotation.
     */
    private List<TextLineBean> lines = new ArrayList<>();
    /**
     * Position of the line in the current container, kept in the range zero to size minus one by
     * the modulo in animateNextIn.
     */
    private int index = 0;
    /**
     * True from the start of the out-slide until the in-slide ends; a tick that lands in this
     * window does nothing.
     */
    private boolean animating = false;
    private ObjectAnimator runningAnim;

    public RegisterCouponView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public RegisterCouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RegisterCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RegisterCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.recp_view_register_coupon, this);
        contentContainer = view.findViewById(R.id.recp_content_container);
        nextContentContainer = view.findViewById(R.id.recp_next_content_container);
        leftIcon = view.findViewById(R.id.recp_left_icon);
        nextLeftIcon = view.findViewById(R.id.recp_next_left_icon);
        currentLineText = view.findViewById(R.id.recp_current_line);
        nextLineText = view.findViewById(R.id.recp_next_line);
        bgContainer = view.findViewById(R.id.bg_container);

        // Bound to the main looper so that the scheduled ticks touch views and start animators on
        // the UI thread.
        animHandler = new Handler(Looper.getMainLooper());
        rotateTask = new Runnable() {
            @Override
            public void run() {
                if (lines == null)
                    return;
                
                if (lines.size() > 1) {
                    animateCurrentOut();
                }
                
                // The delay is read before index advances, because that only happens about 700 ms
                // later when the in-slide ends, so it is the display time of the line now sliding
                // out. A display time of zero stops rescheduling.
                if (lines.get(index) != null) {
                    long displayTime = lines.get(index).getDisplay_time();
                    if (displayTime != 0) {
                        animHandler.postDelayed(this, displayTime);
                    }
                }
            }
        };
    }

    public static boolean isContextValid(Context context) {
        if (context == null)
            return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    private void prepareNextLine() {
        if (getContext() == null)
            return;

        if (lines == null || nextLineText == null || nextContentContainer == null)
            return;

        if (lines.size() <= 1)
            return;

        // Wraps to the start, for example index 2 of three lines gives (2 + 1) % 3 = 0.
        int nextIdx = (index + 1) % lines.size();
        TextLineBean nextData = lines.get(nextIdx);

        if (nextData.getLeft_icon() != null && !nextData.getLeft_icon().isEmpty()
                && isContextValid(getContext())) {
            Glide.with(getContext()).load(nextData.getLeft_icon()).into(nextLeftIcon);
        }

        if (nextData.getTitle() != null) {
            nextData.getTitle().b(nextLineText, new OnRichInfoClickListener() {
                @Override
                public boolean onClick(LEGORichInfo info) {
                    return false;
                }

                @Override
                public void onTextBuilt(SpannableString spannableString) {
                    if (nextLineText != null) {
                        nextLineText.setText(spannableString);
                    }
                }
            });
        }

        nextContentContainer.setVisibility(View.INVISIBLE);
        // Parks the next container invisibly one container height below, the starting point of the
        // in-slide.
        nextContentContainer.setTranslationY(contentContainer.getHeight());
    }

    private void animateCurrentOut() {
        if (animating)
            return;
        if (lines.size() <= 1)
            return;
        // Set before the slide starts so that overlapping ticks cannot start a second rotation.
        animating = true;

        prepareNextLine();

        // Slides the current container up by its own height over 350 ms; the in-slide is chained
        // from its end listener, so the two run one after the other, about 700 ms in total.
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(contentContainer, "translationY",
                0f, -contentContainer.getHeight());
        outAnim.setDuration(350);
        outAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateNextIn();
            }
        });
        runningAnim = outAnim;
        outAnim.start();
    }

    private void animateNextIn() {
        nextContentContainer.setVisibility(View.VISIBLE);
        nextContentContainer.setTranslationY(contentContainer.getHeight());

        ObjectAnimator inAnim = ObjectAnimator.ofFloat(nextContentContainer, "translationY",
                contentContainer.getHeight(), 0f);
        inAnim.setDuration(350);
        inAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Advance first so that showCurrentLine renders the line that just slid in.
                index = (index + 1) % lines.size();

                // The current container moves back into place and takes over the new line, which
                // lets the next container be hidden without a visible jump.
                contentContainer.setTranslationY(0f);
                nextContentContainer.setVisibility(View.INVISIBLE);

                showCurrentLine();

                animating = false;
            }
        });
        runningAnim = inAnim;
        inAnim.start();
    }

    private void showCurrentLine() {
        if (getContext() == null)
            return;

        if (lines == null || currentLineText == null) {
            return;
        }

        if (lines.isEmpty()) {
            return;
        }
        TextLineBean currentData = lines.get(index);

        if (currentData == null) {
            return;
        }

        // Load left icon
        if (currentData.getLeft_icon() != null && !currentData.getLeft_icon().isEmpty()
                && isContextValid(getContext())) {
            Glide.with(getContext()).load(currentData.getLeft_icon()).into(leftIcon);
        }

        if (currentData.getTitle() != null) {
            currentData.getTitle().b(currentLineText, new OnRichInfoClickListener() {
                @Override
                public boolean onClick(LEGORichInfo info) {
                    return false;
                }

                @Override
                public void onTextBuilt(SpannableString spannableString) {
                    if (currentLineText != null) {
                        currentLineText.setText(spannableString);
                    }
                }
            });
        }
    }

    private void startAnimation() {
        if (lines.size() > 1) {
            // The first rotation waits for the display time of the first line, since setData has
            // just reset index to zero.
            animHandler.postDelayed(rotateTask, lines.get(index).getDisplay_time());
        }
    }

    private void stopAnimation() {
        // Removes any pending tick and clears the guard, then puts both containers back in their
        // resting state.
        animHandler.removeCallbacks(rotateTask);
        if (runningAnim != null) {
            runningAnim.removeAllListeners();
            runningAnim.cancel();
            runningAnim = null;
        }
        animating = false;
        if (contentContainer != null) {
            contentContainer.setTranslationY(0f);
        }
        if (nextContentContainer != null) {
            nextContentContainer.setVisibility(INVISIBLE);
        }
    }

    public void setData(String background_color, List<TextLineBean> data) {
        if (getContext() == null)
            return;

        // Stops before clearing the list, so no pending tick can read lines at an index that no
        // longer exists.
        stopAnimation();
        lines.clear();

        if (!TextUtils.isEmpty(background_color)) {
            // Color.parseColor throws on a string it cannot read, such as a missing leading '#';
            // an empty value keeps the previous background.
            bgContainer.setBackgroundColor(Color.parseColor(background_color));
        }

        if (data != null && !data.isEmpty()) {
            lines.addAll(data);
            // Reset only when new lines arrive; with null or empty data nothing is drawn or
            // scheduled, and the text from the last line stays as it was.
            index = 0;
            showCurrentLine();
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending tick keeps the main-thread handler from rotating a view that is no
        // longer attached.
        stopAnimation();
    }

}
