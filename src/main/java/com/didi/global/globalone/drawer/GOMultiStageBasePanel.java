/*
 * A bottom-sheet container that holds exactly one child and moves it vertically by setting the
 * child's translationY, either following the finger or through an ObjectAnimator. While parent
 * dispatch is on, it takes every touch and decides in onTouchEvent, on each move, whether the
 * panel drags or the event goes to the child. That choice depends on whether some nested scroller,
 * WebView or partly collapsed AppBarLayout can still scroll in the finger's direction. The fields
 * translationY (panel height minus the child's offset), dragStartTranslation, dragOffset and the
 * shared VelocityTracker tie the touch path, settleTo, applyTranslation and the animator property
 * together. Registered listeners hear scroll, fling, settle and scroll-state changes, and the
 * tracker exists only between attach and detach.
 */
package com.didi.global.globalone.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Property;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingParent;

import com.didi.sdk.logging.LoggerFactory;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GOMultiStageBasePanel extends FrameLayout implements NestedScrollingParent {

    private final com.didi.sdk.logging.k logger = LoggerFactory.getLogger("GOMultiStagePanelLayout");
    /**
     * Child's translationY captured at ACTION_DOWN; isScrollConflict subtracts it from dy, and it
     * is reset to 0 once the child reaches offset 0.
     */
    private float dragOffset = 0.0F;
    private VelocityTracker velocityTracker;
    private ObjectAnimator animator;
    private View contentView;
    /**
     * Value of translationY when the drag started; each move adds the damped finger distance to it
     * to get the target position.
     */
    private float dragStartTranslation;
    /**
     * Finger Y that dy is measured from; moved forward when a drag begins, when the panel takes
     * over from the child, and when the child reaches offset 0.
     */
    private float dragStartY;
    private float dragStartX;
    private boolean isDragging;
    private float touchSlop;
    private int defaultDuration = 100;
    private float minFlingVelocity;
    /**
     * Child offset that collapse animates to; with the top lock on, lockTopTranslateY is derived
     * as panelHeight minus this, so a drag can never bring the child's offset below it.
     */
    int lockTopLimit = 0;
    private List<PanelStateListener> listeners;

    /**
     * WebView content height in pixels (content height times scale), shared by every WebView in
     * the tree; refreshed on ACTION_DOWN for a WebView under the finger and filled lazily while
     * still 0.
     */
    private int cachedContentHeight;

    /**
     * Example: content 3000, view height 1000 gives a range of 2000; scrollY 1997 returns true,
     * 1998 returns false. A range of exactly 0 means nothing to scroll.
     */
    private boolean canScrollDownWebView(WebView webView) {
        if (cachedContentHeight == 0) {
            cachedContentHeight = (int) (webView.getContentHeight() * webView.getScale());
        }

        int currentVerticalScroll = webView.getScrollY();
        // Scrollable range: how far the WebView can scroll before its bottom edge is reached.
        int graph = cachedContentHeight - webView.getHeight();
        if (graph == 0) {
            return false;
        } else {
            // Keeps a 2 px margin so rounding in the scaled content height does not report a last
            // sliver as scrollable.
            return currentVerticalScroll < (graph - 2);
        }
    }

    /**
     * Mirror of canScrollDownWebView: anything scrolled more than 2 px from the top can still
     * scroll up, given a nonzero range.
     */
    private boolean canScrollUpWebView(WebView webView) {
        if (cachedContentHeight == 0) {
            cachedContentHeight = (int) (webView.getContentHeight() * webView.getScale());
        }
        int currentVerticalScroll = webView.getScrollY();
        int graph = cachedContentHeight - webView.getHeight();
        if (graph == 0) {
            return false;
        } else {
            return currentVerticalScroll > 2;
        }
    }

    /**
     * 0 lets the child move both ways; 1 pins any positive offset to 0 and 2 pins any negative
     * offset to 0, see applyTranslation.
     */
    private int sheetDirection = 0;
    /**
     * 0 after an expand animation, 1 after a half animation, 2 after collapse or whenever an
     * offset of 0 or less is applied; starts at 3.
     */
    private int showState = 3;
    /**
     * 0 while translations are being applied, 1 once control is back with the child or an
     * animation ended.
     */
    private int scrollState = 1;

    public GOMultiStageBasePanel(@NonNull Context context) {
        super(context);
        init();
    }

    public GOMultiStageBasePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GOMultiStageBasePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public GOMultiStageBasePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Hands listeners a copy of the raw event before any offset is applied; the copy is made even
     * when no listener is set.
     */
    private void notifyPreTouch(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        if (touchEventListener != null) {
            touchEventListener.onPreTouchEvent(event);
        }
    }

    /**
     * Example: child offset 400 on a 1000 px panel gives translationY 600, so the copy is shifted
     * by -400 into the child's own coordinates.
     */
    private void notifyOffsetTouch(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        event.offsetLocation(0, translationY - panelHeight);
        if (touchEventListener != null) {
            touchEventListener.onOffsetTouchEvent(event);
        }
    }

    /**
     * Offset listeners looked up by the AppBarLayout's hashCode when deciding whether a
     * CoordinatorLayout can still scroll.
     */
    private Map<Integer, AppBarOffsetListener> appBarOffsets = new ArrayMap<>();

    /**
     * Keeps the latest offset reported by an AppBarLayout; getOffset returns its magnitude because
     * the bar reports collapsing as a negative offset.
     */
    class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        int offset = 0;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            this.offset = offset;
        }

        public int getOffset() {
            return Math.abs(offset);
        }
    }

    private AppBarOffsetListener getAppBarOffsetListener(AppBarLayout appBar) {
        AppBarOffsetListener listener = appBarOffsets.get(appBar.hashCode());
        if (listener == null) {
            listener = new AppBarOffsetListener();
            appBar.addOnOffsetChangedListener(listener);
            appBarOffsets.put(appBar.hashCode(), listener);
        }
        return listener;
    }

    private void init() {
        listeners = new ArrayList<>();
        ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
        touchSlop = viewConfig.getScaledTouchSlop();
        log("init mtouchslop " + touchSlop);
        // Posted so it runs after the first layout, when getMeasuredHeight is real; before that
        // panelHeight is 0 and no top lock can be derived.
        post(new Runnable() {
            @Override
            public void run() {
                panelHeight = getMeasuredHeight();
                if (lockTopLimit != 0) {
                    lockTopTranslateY = panelHeight - lockTopLimit;
                }
                log("init height " + panelHeight + "、 mLockTopTranslateY =" + lockTopTranslateY);
            }
        });
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Walks the tree depth-first and refreshes cachedContentHeight from the WebView under the
     * touch, so later scroll checks use the current page height.
     */
    private void updateWebViewContentHeight(View view, MotionEvent ev) {
        if (view instanceof WebView
                && isTouchInsideView(view, ev)) {
            WebView webView = (WebView) view;
            cachedContentHeight = (int) (webView.getContentHeight() * webView.getScale());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                updateWebViewContentHeight(((ViewGroup) view).getChildAt(i), ev);
            }
        }
    }

    /**
     * Reference height that converts between the child's offset and translationY; set after the
     * first layout and again on every ACTION_DOWN.
     */
    private int panelHeight = 0;
    /**
     * True while moves are forwarded to the child; false while the panel itself is dragging. Reset
     * to true on release.
     */
    private boolean childScrollEnabled = true;
    private boolean isTouching = false;
    private TouchEventListener touchEventListener;
    /**
     * When true this layout intercepts and routes all touches itself; when false it behaves as a
     * plain FrameLayout.
     */
    private boolean parentDispatchEnabled = true;
    /**
     * When false, isTouchInsideView treats touches outside the view's bounds as inside.
     */
    private boolean needTouchUnderTargetView = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During an animation events pass to children untouched; otherwise, with parent dispatch
        // on, every event including ACTION_DOWN is taken so onTouchEvent can route it.
        if (isAnimating()) {
            return false;
        }
        if (parentDispatchEnabled) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * True when the child should keep the gesture: the finger moves one way and some view under
     * the child can still scroll that way. Both directions are judged from dy minus the offset
     * captured at ACTION_DOWN.
     */
    private boolean isScrollConflict(MotionEvent ev, float dy) {
        boolean scrollingUp = dy - dragOffset < 0;
        // checkTouchRect is false, so the coordinates do not filter anything and any scrollable
        // view in the child tree counts.
        boolean childAtTop = canChildScrollDown(getChildAt(0), ev, ev.getX(), ev.getY() + (translationY - getHeight()), false);
        boolean scrollingDown = dy - dragOffset > 0;
        boolean childOverScroll = canChildScrollUp(getChildAt(0), ev, ev.getX(), ev.getY() + (translationY - getHeight()), false);
        return (scrollingUp && childOverScroll) ||
                (scrollingDown && childAtTop);
    }

    /**
     * Compares raw screen coordinates with the view's screen position and measured size; points on
     * the edges count as inside.
     */
    private boolean isTouchInsideView(View view, MotionEvent ev) {
        float x = ev.getRawX();
        float y = ev.getRawY();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (x < location[0] || x > location[0] + view.getMeasuredWidth() ||
                y < location[1] || y > location[1] + view.getMeasuredHeight()) {
            // Outside the view the touch only counts when the target view need not be under it
            if (needTouchUnderTargetView) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAnimating()) {
            return false;
        }
        // Moves, ups and cancels are accepted even outside the child, so a drag keeps going and
        // ends after the finger leaves it; downs must land inside it.
        if (parentDispatchEnabled && getChildAt(0) != null && (isTouchInsideView(getChildAt(0), ev) || ev.getAction() == MotionEvent.ACTION_MOVE
                || ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            notifyPreTouch(ev);
            // A new gesture: record where the child sits now and restart the drag baseline and
            // velocity samples from it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                dragOffset = contentView.getTranslationY();
                panelHeight = getMeasuredHeight();
                isDragging = false;
                dragStartY = ev.getY();
                dragStartX = ev.getX();
                // Example: panelHeight 1000 and child offset 400 give translationY 600.
                translationY = panelHeight - dragOffset;
                dragStartTranslation = translationY;
                velocityTracker.clear();
                isTouching = true;
                updateWebViewContentHeight(getChildAt(0), ev);
            }
            velocityTracker.addMovement(ev);
            float initialVelocity = 0;
            // Velocity in pixels per second; listeners get the fling before the drag is settled
            // below.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                isTouching = false;
                velocityTracker.computeCurrentVelocity(1000);
                initialVelocity = velocityTracker.getYVelocity();
                notifyFling(initialVelocity);
            }
            // Stops ancestors from stealing the gesture while this panel routes it; released again
            // on ACTION_UP or ACTION_CANCEL of a panel drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Where the panel snaps when it hands the gesture back to the child: child offset 0,
            // or lockTopLimit when the top lock is on.
            float autoSettleTarget = panelHeight;
            if (lockTopEnabled) {
                autoSettleTarget = panelHeight - lockTopLimit;
            }
            // Positive dy means the finger moved up. Damping scales it, e.g. dampingDown 0.5 turns
            // a 100 px upward move into 50.
            float dy = dragStartY - ev.getY();
            float dx = dragStartX - ev.getX();
            if (dy > 0) {
                dy = dampingDown * dy;
            } else if (dy < 0) {
                dy = dampingUp * dy;
            }
            float lastTranslation;
            if (!isDragging) {
                // A drag starts only past the touch slop and when the motion is more vertical than
                // horizontal; the baseline then moves here so the panel does not jump by the slop.
                isDragging = Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dy) > Math.abs(dx);
                if (isDragging) {// reset start point
                    dragStartY = ev.getY();
                    dragStartX = ev.getX();
                    dy = 0;
                }
            }
            // Target translationY, e.g. start 600 plus dy 50 gives 650, which settleTo turns into
            // a child offset of 350.
            lastTranslation = dragStartTranslation + dy;
            MotionEvent parentEvent = ev;
            notifyOffsetTouch(parentEvent);
            if (isDragging) {
                // The child cannot use this motion, so the panel takes over: restart measuring
                // from here and cancel the child's gesture so it stops scrolling.
                if (childScrollEnabled && !isScrollConflict(ev, dy) && dy != 0) {
                    dragStartY = ev.getY();
                    velocityTracker.clear();
                    childScrollEnabled = false;
                    lastTranslation = translationY;
                    MotionEvent childCancelEvent = MotionEvent.obtain(ev);
                    childCancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    getChildAt(0).dispatchTouchEvent(childCancelEvent);
                    childCancelEvent.recycle();
                }
                // While the panel drags, a direction the child can scroll snaps the panel to
                // autoSettleTarget and hands control back; a synthetic ACTION_DOWN starts a fresh
                // gesture in the child.
                if (!childScrollEnabled && isScrollConflict(ev, dy) && dy != 0) {
                    settleTo(autoSettleTarget, 0);
                    childScrollEnabled = true;
                    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                        MotionEvent movedEvent = MotionEvent.obtain(ev);
                        movedEvent.setAction(MotionEvent.ACTION_DOWN);
                        getChildAt(0).dispatchTouchEvent(movedEvent);
                        movedEvent.recycle();
                        notifyFling(0);
                        notifyScrollState(1);
                    }
                }
                // The incoming event is shifted in place into the child's coordinates before
                // dispatch.
                if (childScrollEnabled && dy != 0) {
                    ev.offsetLocation(0, translationY - panelHeight);
                    getChildAt(0).dispatchTouchEvent(ev);
                    notifyScrollState(1);
                } else {
                    // Top lock: translationY may not exceed panelHeight minus lockTopLimit, e.g.
                    // 1000 - 300 caps it at 700.
                    if (lockTopEnabled) {
                        lockTopTranslateY = panelHeight - lockTopLimit;
                        if (lastTranslation > lockTopTranslateY) {
                            lastTranslation = lockTopTranslateY;
                        }
                    }
                    // Bottom lock: translationY may not drop below lockBottomY.
                    if (lockBottomEnabled) {
                        if (lastTranslation < lockBottomY) {
                            lastTranslation = lockBottomY;
                        }
                    }
                    settleTo(lastTranslation, dy);
                    // On release the child regains control and ancestors may intercept again.
                    if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                        childScrollEnabled = true;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        if (Math.abs(initialVelocity) < minFlingVelocity) {
                            getHeight();
                        }
                        // The release velocity, truncated to int, is passed as the state argument
                        // of onSettled.
                        notifySettled((int) initialVelocity);
                    }
                }
            } else {
                // Before the slop is crossed every event, including the down, goes to the child
                // shifted into its coordinates.
                ev.offsetLocation(0, translationY - panelHeight);
                getChildAt(0).dispatchTouchEvent(ev);
            }
            return true;
        }

        notifyPreTouch(ev);
        return super.onTouchEvent(ev);


    }

    public int getLockTopLimit() {
        return lockTopLimit;
    }

    public float getMinFlingVelocity() {
        return minFlingVelocity;
    }

    public int getScrollState() {
        return scrollState;
    }

    public int getShowState() {
        return showState;
    }

    /**
     * True if the target or any descendant can scroll its content further down. WebViews use the
     * cached height, partly collapsed app bars count, and a plain view also needs the touch inside
     * it.
     */
    protected boolean canChildScrollDown(View target, MotionEvent ev, float x, float y, boolean checkTouchRect) {
        if (target instanceof WebView) {
            return canScrollDownWebView((WebView) target);
        }
        if (target instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) target).getChildCount(); i++) {
                View child = ((ViewGroup) target).getChildAt(i);
                int left = child.getLeft() - target.getScrollX();
                int top = child.getTop() - target.getScrollY();
                int right = child.getRight() - target.getScrollX();
                int bottom = child.getBottom() - target.getScrollY();
                // With checkTouchRect only the child under (x, y) is searched, and the point is
                // moved into that child's space before recursing.
                if (!checkTouchRect || (x > left && x < right && y > top && y < bottom)) {
                    if (canChildScrollDown(child, ev, x - left, y - top, checkTouchRect)) {
                        return true;
                    }
                }
            }
        }
        // CoordinatorLayout is also a ViewGroup, so this runs only after none of its children
        // reported scrollable; an app bar strictly between fully open and fully collapsed counts
        // as scrollable.
        if (target instanceof CoordinatorLayout) {
            if (((CoordinatorLayout) target).getChildCount() > 0) {
                View child = ((CoordinatorLayout) target).getChildAt(0);
                if (child instanceof AppBarLayout) {
                    AppBarOffsetListener listener = getAppBarOffsetListener((AppBarLayout) child);
                    if (listener != null) {
                        if (listener.getOffset() < child.getMeasuredHeight() && listener.getOffset() > 0) {
                            return true;
                        }
                    }
                }
            }
        }

        return isTouchInsideView(target, ev) && target.canScrollVertically(1);

    }

    /**
     * Same search as canChildScrollDown, but for scrolling toward the top of the content.
     */
    protected boolean canChildScrollUp(View target, MotionEvent ev, float x, float y, boolean checkTouchRect) {
        if (target instanceof WebView) {
            return canScrollUpWebView((WebView) target);
        }
        if (target instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) target).getChildCount(); i++) {
                View child = ((ViewGroup) target).getChildAt(i);
                int left = child.getLeft() - target.getScrollX();
                int top = child.getTop() - target.getScrollY();
                int right = child.getRight() - target.getScrollX();
                int bottom = child.getBottom() - target.getScrollY();
                if (!checkTouchRect || (x > left && x < right && y > top && y < bottom)) {
                    if (canChildScrollUp(child, ev, x - left, y - top, checkTouchRect)) {
                        return true;
                    }
                }
            }
        }
        if (target instanceof CoordinatorLayout) {
            if (((CoordinatorLayout) target).getChildCount() > 0) {
                View child = ((CoordinatorLayout) target).getChildAt(0);
                if (child instanceof AppBarLayout) {
                    AppBarOffsetListener listener = getAppBarOffsetListener((AppBarLayout) child);
                    if (listener != null) {
                        if (listener.getOffset() < child.getMeasuredHeight() && listener.getOffset() > 0) {
                            return true;
                        }
                    }
                }
            }
        }

        return isTouchInsideView(target, ev) && target.canScrollVertically(-1);

    }

    /**
     * panelHeight minus the child's offset, so a larger value means the child sits higher. Written
     * by settleTo and the animator property.
     */
    private float translationY;

    private void log(String msg) {
        logger.info("-panel---" + msg);
    }

    private void notifyScroll(float relativeTranslation, float dy) {
        for (PanelStateListener listener : listeners) {
            listener.onScroll(relativeTranslation, dy);
        }
    }

    /**
     * Reports the child's offset at the moment of release together with the given value.
     */
    private void notifySettled(int showState) {
        for (PanelStateListener listener : listeners) {
            listener.onSettled(getChildAt(0).getTranslationY(), showState);
        }
    }

    /**
     * Stores the state first so getScrollState matches what listeners are told.
     */
    private void notifyScrollState(int scrollState) {
        this.scrollState = scrollState;
        for (PanelStateListener listener : listeners) {
            listener.onScrollStateChanged(scrollState);
        }
    }

    private void notifyFling(float dy) {
        for (PanelStateListener listener : listeners) {
            listener.onFling(dy);
        }
    }

    /**
     * Lets ObjectAnimator drive the child's offset: get derives the current offset from
     * translationY, and with a single target value the animator reads its start value from it.
     */
    private final Property<GOMultiStageBasePanel, Float> sheetTranslationProperty =
            new Property<GOMultiStageBasePanel, Float>(Float.class, "sheetTranslation") {
                @Override
                public Float get(GOMultiStageBasePanel object) {
                    return (float) panelHeight - object.translationY;
                }

                @Override
                public void set(GOMultiStageBasePanel object, Float value) {
                    object.setSheetTranslation(value);
                }
            };

    /**
     * Keeps translationY in step with the animated offset; velocity is reported as 0.
     */
    private void setSheetTranslation(float translation) {
        translationY = panelHeight - translation;
        applyTranslation(translation, 0);
    }

    /**
     * Takes a translationY, not an offset: panelHeight 1000 and 650.4 give ceil 651 and a child
     * offset of 349.
     */
    private void settleTo(float dy, float dampingDy) {
        // When touch movement is locked, drags leave the panel and translationY unchanged.
        if (lockDispatchTouchEvent) {
            return;
        }
        translationY = dy;
        int relativeTranslation = (int) (panelHeight - Math.ceil(dy));
        velocityTracker.computeCurrentVelocity(1000);
        applyTranslation(relativeTranslation, velocityTracker.getYVelocity());
    }

    /**
     * Applies a child offset and reports it; an offset of 0 or less marks the panel as state 2.
     */
    private void applyTranslation(float translation, float velocity) {
        if (translation <= 0) {
            showState = 2;
        }
        // A blocked direction pins the child at 0 and reports only the scroll, with no
        // scroll-state change.
        if (sheetDirection == 1 && translation > 0) {
            contentView.setTranslationY(0);
            notifyScroll(0, velocity);
            return;
        } else if (sheetDirection == 2 && translation < 0) {
            contentView.setTranslationY(0);
            notifyScroll(0, velocity);
            return;
        }
        notifyScroll(translation, velocity);
        notifyScrollState(0);
        if (contentView != null) {
            contentView.setTranslationY(translation);
        }
        // At offset 0 the drag baseline is rebased to the panel top so further moves continue
        // smoothly from there.
        if (translation == 0) {
            dragStartTranslation = panelHeight;
            dragStartY = dragStartY - dragOffset;
            dragOffset = 0;
        }
    }

    /**
     * When true, settleTo ignores every call; animations still move the child through
     * setSheetTranslation.
     */
    private boolean lockDispatchTouchEvent = false;


    private boolean lockTopEnabled = false;
    /**
     * Largest translationY a drag may reach while the top lock is on.
     */
    private int lockTopTranslateY = 0;

    private boolean lockBottomEnabled = false;
    /**
     * Smallest translationY a drag may reach while the bottom lock is on.
     */
    private int lockBottomY = 0;


    /**
     * translation is the target child offset; showState becomes 0 when the animation ends.
     */
    public void expandTo(int translation) {
        animateTranslation(translation, new Runnable() {
            @Override
            public void run() {
                showState = 0;
            }
        }, defaultDuration);
    }

    public void moveToHalf(int translation) {
        moveToHalfWithCallback(translation, null);
    }


    public void moveToHalfWithCallback(int translation, Runnable callback) {
        animateToHalf(translation, callback, defaultDuration);
    }

    /**
     * Animates the child to offset lockTopLimit, then sets showState to 2.
     */
    public void collapse() {
        collapseWithCallback(null);
    }

    public void collapseWithCallback(Runnable onCollapsed) {
        animateCollapse(onCollapsed, defaultDuration);
    }

    public void animateCollapse(Runnable onCollapsed, int duration) {
        animateTranslation(lockTopLimit, new Runnable() {
            @Override
            public void run() {
                showState = 2;
                if (onCollapsed != null) {
                    onCollapsed.run();
                }
            }
        }, duration);
    }

    public void expandWithCallback(int translation, Runnable onExpanded) {
        animateExpand(translation, onExpanded, defaultDuration);
    }

    public void animateExpand(int translation, Runnable onExpanded, int duration) {
        animateTranslation(translation, new Runnable() {
            @Override
            public void run() {
                showState = 0;
                if (onExpanded != null) {
                    onExpanded.run();
                }
            }
        }, duration);
    }

    public void animateToHalf(int translation, Runnable onHalf, int duration) {
        animateTranslation(translation, new Runnable() {
            @Override
            public void run() {
                showState = 1;
                if (onHalf != null) {
                    onHalf.run();
                }
            }
        }, duration);
    }

    /**
     * A request made while another animation is running is dropped, callback included.
     */
    public void animateTranslation(int translation, Runnable afterAnimation, int duration) {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ObjectAnimator.ofFloat(GOMultiStageBasePanel.this, sheetTranslationProperty,
                translation);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator(1.0f));
        animator.addListener(new CancelAwareAnimatorListener() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // onAnimationEnd also runs after a cancel, so the callback still fires; only a
                // normal end clears the animator reference.
                if (!cancelled) {
                    animator = null;
                }
                if (afterAnimation != null) {
                    afterAnimation.run();
                }
                notifyScrollState(1);
            }
        });
        animator.start();
    }

    /**
     * Remembers whether onAnimationCancel fired so onAnimationEnd can tell a cancel from a normal
     * end.
     */
    private static class CancelAwareAnimatorListener extends AnimatorListenerAdapter {

        protected boolean cancelled;

        @Override
        public void onAnimationCancel(Animator animation) {
            this.cancelled = true;
        }
    }

    /**
     * Duplicates, judged by equals, are ignored so each listener is called once per event.
     */
    public void addListener(PanelStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    /**
     * Throws if a child already exists, keeping contentView as the one child the panel moves.
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (this.getChildCount() >= 1) {
            throw new IllegalStateException("child must be 1!!!");
        }
        contentView = child;
        super.addView(child, params);
    }

    @Override
    public void addView(View child) {
        if (this.getChildCount() >= 1) {
            throw new IllegalStateException("child must be 1!!!");
        }
        contentView = child;
        super.addView(child);
    }

    public void clearListeners() {
        listeners.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tracker must exist before any touch or settleTo, since both use it without a null
        // check.
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are dropped on detach, so callers must add them again after reattaching.
        super.onDetachedFromWindow();
        clearListeners();
        velocityTracker.clear();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return super.getNestedScrollAxes();
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

    }

    @Override
    protected void onFinishInflate() {
        // More than one inflated child throws; with none, contentView stays null.
        super.onFinishInflate();
        if (this.getChildCount() > 1) {
            throw new IllegalStateException("child must be 1!!!");
        }
        contentView = getChildAt(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Factors applied to finger distance; 1 means the panel follows the finger exactly.
     */
    private float dampingUp = 1.0f;
    private float dampingDown = 1.0f;

    public void setDampingUp(float dampingUp) {
        this.dampingUp = dampingUp;
    }

    public void setDampingDown(float dampingDown) {
        this.dampingDown = dampingDown;
    }

    /**
     * Enables or disables the lower bound on translationY used while dragging.
     */
    public void setLockBottom(boolean enable, int lockBottomY) {
        lockBottomEnabled = enable;
        this.lockBottomY = lockBottomY;
    }

    public interface PanelStateListener {
        void onSettled(float translation, int state);

        void onFling(float dy);

        void onScroll(float translation, float dy);

        void onScrollStateChanged(int state);
    }

    public interface TouchEventListener {
        void onPreTouchEvent(MotionEvent ev);

        void onOffsetTouchEvent(MotionEvent ev);
    }

    public void setLockDispatchTouchEvent(boolean lockDispatchTouchEvent) {
        this.lockDispatchTouchEvent = lockDispatchTouchEvent;
    }

    /**
     * With the lock on, a drag replaces this value with panelHeight minus lockTopLimit.
     */
    public void setLockTop(boolean enableLock, int lockTopTranslateY) {
        lockTopEnabled = enableLock;
        this.lockTopTranslateY = lockTopTranslateY;
    }

    /**
     * The derived lockTopTranslateY is posted so it uses panelHeight from a completed layout.
     */
    public void setLockTopLimit(boolean enableLock, int lockTopLimit) {
        lockTopEnabled = enableLock;
        this.lockTopLimit = lockTopLimit;
        if (lockTopLimit != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    lockTopTranslateY = panelHeight - GOMultiStageBasePanel.this.lockTopLimit;
                }
            });
        }
    }

    /**
     * Always enables the top lock. If the child already sits above the limit, the limit is raised
     * to the current position, e.g. panelHeight 1000, limit 300 and translationY 800 give limit
     * 200 and lockTopTranslateY 800.
     */
    public void setNormalLockTopLimti(int lockTopLimit) {
        lockTopEnabled = true;
        this.lockTopLimit = lockTopLimit;
        if (lockTopLimit != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    lockTopTranslateY = panelHeight - GOMultiStageBasePanel.this.lockTopLimit;
                    if (lockTopTranslateY < translationY) {
                        GOMultiStageBasePanel.this.lockTopLimit = (int) (panelHeight - translationY);
                        lockTopTranslateY = (int) translationY;
                    }
                }
            });
        }
    }

    public void setParentDispatchTouchEvent(boolean enable) {
        this.parentDispatchEnabled = enable;
    }

    public void setNeedTouchUnderTargetView(boolean need) {
        this.needTouchUnderTargetView = need;
    }

    public void setSheetDirection(int sheetDirection) {
        this.sheetDirection = sheetDirection;
    }

    /**
     * Replaced by the measured height after the first layout and on every ACTION_DOWN.
     */
    public void setTouchParentViewOriginMeasureHeight(int originHieght) {
        this.panelHeight = originHieght;
    }

    /**
     * 0 expands and 1 moves to half, both to the given offset; 2 collapses and ignores the offset;
     * other values do nothing.
     */
    public void switchToState(int state, int translation) {
        switch (state) {
            case 0:
                expandTo(translation);
                break;
            case 1:
                moveToHalf(translation);
                break;
            case 2:
                collapse();
                break;
        }
    }
}
