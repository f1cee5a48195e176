/*
 * The app's title bar: a back area at the start (id layout_top_back), the title in the middle
 * (id layout_top_middle) and an optional right area at the end (id layout_top_right). By default
 * the back area holds a DefaultTitleLeftView, the middle a DefaultTitleMiddleView and the right a
 * DefaultTitleRightView (its text button is titlebar_right_btn); setLeftView and setRightView put
 * other views there. The setTitle forms set the title, show the back area only when a back
 * listener is given, and show the right button only when it gets a text. setTitleBarStyle passes
 * the style code to a left view that knows styles (TitleLeftStyle).
 */
package com.didichuxing.driver.sdk.widget.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.didichuxing.driver.R;

import titlestyle.TitleLeftStyle;

/**
 * Each area is a FrameLayout that stays in place for the bar's lifetime; only the views inside the
 * left and right ones are swapped, and visibility is set on the container, not on the view inside
 * it.
 */
public class TitleBar extends RelativeLayout {

    private FrameLayout leftContainer;
    private FrameLayout middleContainer;
    private FrameLayout rightContainer;

    /**
     * The view now in leftContainer, or null after setLeftView(null); setTitle gives it the back
     * listener.
     */
    private View leftView;
    private DefaultTitleMiddleView middleView;
    /**
     * Kept apart from rightView so setTitle can put the default button back after setRightView
     * replaced it; the two are compared by identity.
     */
    private DefaultTitleRightView defaultRightView;
    private View rightView;

    /**
     * Remembered so that a left view added later by setLeftView gets the same style; 0 until
     * setTitleBarStyle is called.
     */
    private int titleBarStyle = 0;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        leftContainer = new FrameLayout(context);
        leftContainer.setId(R.id.layout_top_back);
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(leftContainer, leftParams);

        rightContainer = new FrameLayout(context);
        rightContainer.setId(R.id.layout_top_right);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(rightContainer, rightParams);

        // The middle container is added last, so in the RelativeLayout it draws over the side
        // areas wherever a long title overlaps them.
        middleContainer = new FrameLayout(context);
        middleContainer.setId(R.id.layout_top_middle);
        LayoutParams middleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        middleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(middleContainer, middleParams);

        middleView = new DefaultTitleMiddleView(context);
        middleContainer.addView(middleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setLeftView(new DefaultTitleLeftView(context));
        // setLeftView shows the container, so it is hidden again here until a back listener
        // arrives; the same holds for the right area below.
        leftContainer.setVisibility(GONE);

        defaultRightView = new DefaultTitleRightView(context);
        setRightView(defaultRightView);
        rightContainer.setVisibility(GONE);
    }

    /**
     * Reads the text of the default middle view, which neither setLeftView nor setRightView ever
     * replaces.
     */
    public String getTitle() {
        return middleView.getText();
    }

    public void setTitleHasBack(String title, OnClickListener backListener) {
        setTitle(title, null, backListener, null, null, null);
    }

    public void setTitleHasBack(int titleRes, OnClickListener backListener) {
        setTitleHasBack(getContext().getString(titleRes), backListener);
    }

    public void setTitle(int titleRes, OnClickListener backListener) {
        setTitleHasBack(titleRes, backListener);
    }

    /**
     * Both ids go through getString, so each must name a string resource or
     * Resources.NotFoundException is thrown.
     */
    public void setTitle(int titleRes, OnClickListener backListener, int rightTextRes, OnClickListener rightListener) {
        setTitle(getContext().getString(titleRes), null, backListener,
                getContext().getString(rightTextRes), null, rightListener);
    }

    public void setTitle(String title, OnClickListener backListener, String rightText, OnClickListener rightListener) {
        setTitle(title, null, backListener, rightText, null, rightListener);
    }

    /**
     * Sets the title (in titleColor when given), the back area (shown only with a listener) and
     * the default right button (shown only with a text, in rightTextColor when given).
     */
    public void setTitle(String title, Integer titleColor, OnClickListener backListener,
                         String rightText, Integer rightTextColor, OnClickListener rightListener) {
        middleView.setText(title);
        middleView.setTextColor(titleColor);
        // With no left view nothing takes the listener, yet the container still follows whether a
        // listener was given.
        if (leftView != null) {
            leftView.setOnClickListener(backListener);
        }
        leftContainer.setVisibility(backListener != null ? VISIBLE : GONE);
        // An empty or null text hides only the default button: a custom view set by setRightView
        // keeps its visibility, so setTitle(t, back, null, null) on a bar with a custom right view
        // leaves that view showing.
        if (TextUtils.isEmpty(rightText)) {
            if (rightView == defaultRightView) {
                rightContainer.setVisibility(GONE);
            }
        } else {
            // A non-empty text always brings back the default button, removing any custom right
            // view.
            if (rightView != defaultRightView) {
                setRightView(defaultRightView);
            }
            defaultRightView.setText(rightText);
            defaultRightView.setTextColor(rightTextColor);
            defaultRightView.setOnClickListener(rightListener);
            rightContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Changes only the title and its color; the back and right areas keep their state.
     */
    public void setTitleWithColor(String title, int color) {
        middleView.setText(title);
        middleView.setTextColor(color);
    }

    public void setTitleBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleBarStyle(int style) {
        titleBarStyle = style;
        if (leftView instanceof TitleLeftStyle) {
            ((TitleLeftStyle) leftView).setTitleStyle(style);
        }
    }

    public void setLeftVisible(boolean visible) {
        leftContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftView(View view) {
        // Clearing first keeps at most one left view; a null view leaves the container empty but
        // does not change its visibility.
        leftContainer.removeAllViews();
        leftView = view;
        if (view != null) {
            leftContainer.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            if (view instanceof TitleLeftStyle) {
                ((TitleLeftStyle) view).setTitleStyle(titleBarStyle);
            }
            // Any non-null view shows the back area, even when no back listener is set.
            leftContainer.setVisibility(VISIBLE);
        }
    }

    public void setRightView(View view) {
        rightContainer.removeAllViews();
        rightView = view;
        if (view != null) {
            // A view still attached elsewhere is detached first, since addView throws
            // IllegalStateException for a child that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            rightContainer.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            // Forced visible in case it was hidden where it came from.
            view.setVisibility(VISIBLE);
            rightContainer.setVisibility(VISIBLE);
        } else {
            // With no view the right area is hidden; setTitle with a text restores the default
            // button.
            rightContainer.setVisibility(GONE);
        }
    }

    /** A transparent right area drops the button's own background. */
    public void setRightBgTransparent(boolean transparent) {
        // Passing false changes nothing; backgrounds made transparent earlier are not restored.
        if (transparent) {
            rightContainer.setBackgroundColor(Color.TRANSPARENT);
            if (rightView != null) {
                rightView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
