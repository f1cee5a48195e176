/*
 * A tooltip bubble that points at an anchor view. TipsBuilder configures and creates it, and show
 * measures it and adds it to a parent just above the anchor; attaching it to a window reports a
 * show event. It leaves in one of two ways: dismissDelay posts the shared dismissRunnable on a
 * main-looper handler after the configured delay, or the close button runs that runnable at once
 * and reports a close click. cancelDismiss withdraws a pending timed removal.
 */
package com.didiglobal.fleet.view.tips;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.fleet.R;

import app.tips.DimenUtils;
import app.tips.GuideBubbleTracker;

public class TabTipsView extends FrameLayout {
    private View anchorView;
    private View arrowView;
    private View closeView;
    private Runnable dismissRunnable;
    private DismissListener dismissListener;
    private long delayMillis;
    /**
     * The main looper makes the timed removal run on the UI thread, where the view tree may be
     * changed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView msgView;
    private String trackTag;

    public interface DismissListener {
        void onDismiss();
    }

    public TabTipsView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    @Override
    public boolean isShown() {
        return super.isShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GuideBubbleTracker.INSTANCE.trackShow(this.trackTag);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tabtips_layout, this);
        this.arrowView = findViewById(R.id.tabTips_arrow);
        this.closeView = findViewById(R.id.guide_attache_close);
        this.msgView = (TextView) findViewById(R.id.guide_attache_msg);
        this.dismissRunnable = new Runnable() {
            @Override
            public void run() {
                // The bubble is removed only while it has a ViewGroup parent, so running this
                // again after removal does nothing and the listener is notified only once.
                if (TabTipsView.this.getParent() instanceof ViewGroup) {
                    ((ViewGroup) TabTipsView.this.getParent()).removeView(TabTipsView.this);
                    if (TabTipsView.this.dismissListener != null) {
                        TabTipsView.this.dismissListener.onDismiss();
                    }
                }
            }
        };
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TabTipsView.this.onCloseClicked(view);
            }
        });
    }

    private void onCloseClicked(View view) {
        this.dismissRunnable.run();
        GuideBubbleTracker.INSTANCE.trackCloseClick(this.trackTag);
    }

    public void cancelDismiss() {
        this.handler.removeCallbacks(this.dismissRunnable);
    }

    /**
     * Needs anchorView, which only TipsBuilder.build sets, and the anchor must already be laid out
     * so that its screen position and width are known.
     */
    public void show(ViewGroup parent) {
        int[] loc = new int[2];
        this.anchorView.getLocationOnScreen(loc);
        // A 0 spec is UNSPECIFIED, so the bubble measures to its content, and that size drives the
        // margins below.
        measure(0, 0);
        // -2 is WRAP_CONTENT for both dimensions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // Example: an anchor at x=300 with width 100 gives centerX 350. At 3x density marginArrow
        // is 156, so a 600-wide bubble on a 1080 screen passes the test (794 < 1080). It gets
        // leftMargin 194, with the arrow centred 156px in, right at centerX.
        int centerX = loc[0] + (this.anchorView.getMeasuredWidth() / 2);
        int marginArrow = DimenUtils.dp(52.0f);
        // Keep the bubble on screen: align it to the anchor's left if it fits, otherwise to its right
        if ((getMeasuredWidth() + centerX) - marginArrow < DimenUtils.screenWidth()) {
            params.leftMargin = centerX - marginArrow;
            this.arrowView.setX((float) (marginArrow - (this.arrowView.getMeasuredWidth() / 2)));
        } else {
            params.leftMargin = (centerX - getMeasuredWidth()) + marginArrow;
            // Mirror case: the bubble's right edge sits marginArrow past centerX, and the arrow
            // sits marginArrow in from that edge, so it is still at centerX.
            this.arrowView.setX((float) ((getMeasuredWidth() - marginArrow) - (this.arrowView.getMeasuredWidth() / 2)));
        }
        // The bottom of the bubble lands 6dp below the anchor's top, overlapping it slightly.
        params.topMargin = (loc[1] - getMeasuredHeight()) + DimenUtils.dp(6.0f);
        setLayoutParams(params);
        parent.addView(this);
    }

    public void dismissDelay() {
        long delay = this.delayMillis;
        // A delay of 0, which is the builder's default, means the bubble stays until it is closed
        // or removed some other way.
        if (delay != 0) {
            this.handler.postDelayed(this.dismissRunnable, delay);
        }
    }

    public void setOnDismissListener(DismissListener l) {
        this.dismissListener = l;
    }

    public void setTipsString(String string) {
        this.msgView.setText(string);
    }

    public TabTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TabTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public static class TipsBuilder {
        private View anchor;
        private long delayMillis;
        private String tipsText;
        private String trackTag;

        public TipsBuilder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public TipsBuilder setDelayMillis(long delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public TipsBuilder setTipsText(String tipsText) {
            this.tipsText = tipsText;
            return this;
        }

        public TipsBuilder setTrackTag(String trackTag) {
            this.trackTag = trackTag;
            return this;
        }

        public TabTipsView build(Context context) {
            // Returns null instead of a view when the context, tag, text or anchor is missing;
            // delayMillis may be left unset.
            if (context == null || this.trackTag == null || this.tipsText == null || this.anchor == null) {
                return null;
            }
            TabTipsView view = new TabTipsView(context);
            view.anchorView = this.anchor;
            view.setTipsString(this.tipsText);
            view.trackTag = this.trackTag;
            view.delayMillis = this.delayMillis;
            return view;
        }
    }
}
