/*
 * Turns the wrapper panel inflated from go_multistage_panel_layout into a bottom sheet that
 * settles at one of several heights after a drag. The wrapper's scroll callback stores the latest
 * offset in deltaY and fades the mask layer from it. The wrapper's touch callback records the
 * press position. On release it compares the drag distance with scrollThreshold, and deltaY with
 * defaultHeight and bottomHeight, to choose a collapse, half or expand move, or to stay in the
 * current state. getDefaultHeight and getBottomHeight read the wrapper's measured height, so they
 * give useful results only after layout.
 */
package com.didi.global.globalone.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.globalone.R;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger;

import text.DensityConverter;

public class GOThreeStagePanel extends RelativeLayout {

    private final Logger logger = LoggerFactory.getLogger("GOThreeStagePanel");

    private Context context;
    private FrameLayout handleGroup;
    private View handMark;
    private TextView messageView;
    private LinearLayout contentLayout;
    private LinearLayout panelContent;
    private FrameLayout panelViewContent;

    /**
     * Offset compared with deltaY on release: an upward release must be more than scrollThreshold
     * below it to move to the half position, and a downward release past defaultHeight uses it as
     * the expand target.
     */
    private int bottomHeight;
    private int panelHeight = 0;
    /**
     * Replaced in init by 24 dp converted to pixels, so this initializer only lasts until
     * construction finishes.
     */
    private int scrollThreshold = 48;
    /**
     * Latest offset from the wrapper's onScroll callback; both the release decision and the mask
     * alpha read it.
     */
    private float deltaY = 0;
    /**
     * Set to 1 on an upward slide, 2 on a downward slide and 0 on a release that is neither.
     */
    private int scrollDirection = 0;
    /**
     * Caps the default height at this fraction of the wrapper height, and gives updateMaskAlpha
     * its fallback cut-off at (1 - expandRatio) of maxHeight.
     */
    private float expandRatio = 0.7f;
    private float bottomRatio = 0.3f;

    private int maxHeight = 0;
    /**
     * Release target for the half position and the reference point for the mask fade; while it is
     * 0, the mask branches that require it to be positive are skipped.
     */
    private int defaultHeight;
    private View maskLayer; //弹起时的背景蒙层
    private float downY;
    /**
     * Starts at -1, so the first non-positive deltaY seen on release always differs from it.
     */
    private float lastDeltaY = -1;


    private GOMultiStageBasePanel wrapperPanel;
    private View titleMaskView; //顶部遮罩
    private ImageView titleMaskArrow;
    private TextView titleMaskText;
    private boolean showTitleMask;

    public GOThreeStagePanel(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GOThreeStagePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GOThreeStagePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean isCanScrollUp() {
        return true;
    }

    private void log(String msg) {
        logger.info(" ---- " + msg);
    }

    /**
     * Returns the wrapper height minus 70 dp in pixels, and also refreshes maxHeight for
     * updateMaskAlpha; the ratio-based value is computed only for the log. For example, 2000 px at
     * density 3 gives 2000 - 210 = 1790.
     */
    private int getBottomHeight() {
        maxHeight = wrapperPanel.getMeasuredHeight();
        int bHight = (int) (maxHeight * bottomRatio);
        log("===========getBottomHight  =" + bHight);
        return maxHeight - DensityConverter.sizeToPx(context,70);
    }

    /**
     * Returns the translation that shows the smaller of the contentLayout height and expandRatio
     * of the wrapper height. For a 2000 px wrapper, content of 600 gives 2000 - 600 = 1400, while
     * content of 1800 is capped at 1400 and gives 600. It also refreshes maxHeight and
     * panelHeight.
     */
    private int getDefaultHeight() {
        maxHeight = wrapperPanel.getMeasuredHeight();
        int defaultH = (int) (maxHeight * expandRatio);
        int messageH = contentLayout.getMeasuredHeight();

        panelHeight = messageH;
        if (panelHeight < defaultH) { //default > 容器高度，采用容器高度
            defaultH = panelHeight;
        }


        log("===========deault hight =" + defaultH + "、 messageH=/ contentH=" + messageH + "? real_h=" + panelHeight + "/ maxH =" + maxHeight);

        return maxHeight - defaultH;
    }

    private int getDefaultTranslationY() {
        return getDefaultHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        defaultHeight = getDefaultTranslationY();
        bottomHeight = getBottomHeight();
    }

    private void init(Context context) {
        this.context = context;
        // At density 3 this is 72 px; a release needs more vertical movement than this to count as
        // a slide.
        scrollThreshold = DensityConverter.dpToPx(context, 24);
        // attachToRoot is true, so the returned view is this panel and the later findViewById
        // calls search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.go_multistage_panel_layout, this, true);
        handleGroup = view.findViewById(R.id.handle_group);
        handMark = view.findViewById(R.id.hand_mark);
        messageView = view.findViewById(R.id.message_view);
        contentLayout = view.findViewById(R.id.content_ll);
        panelContent = view.findViewById(R.id.panel_content_ll);
        panelViewContent = view.findViewById(R.id.panel_view_content);
        maskLayer = findViewById(R.id.mask_layer);
        // The mask starts invisible and updateMaskAlpha changes it as the wrapper moves.
        maskLayer.setAlpha(0);
        wrapperPanel = findViewById(R.id.wrapper);
        titleMaskView = view.findViewById(R.id.title_mask_vg);
        titleMaskArrow = view.findViewById(R.id.title_mask_arrow_down);
        titleMaskText = view.findViewById(R.id.title_mask_text);

        wrapperPanel.setTouchEventListener(new GOMultiStageBasePanel.TouchEventListener() {


            @Override
            public void onPreTouchEvent(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the press position is kept here; moves are not handled, and the
                        // release compares against this value.
                        downY = ev.getY();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        float moveY = ev.getY();

                        float yDiff = Math.abs(moveY - downY);
                        // Both flags are false for a drag of the threshold or less, which lands in
                        // the final branch that keeps the current state.
                        boolean isSlideUp = (moveY < downY && (yDiff > scrollThreshold));
                        boolean isSlideDown = (moveY > downY && (yDiff > scrollThreshold));
                        int status = wrapperPanel.getShowState();
                        int defaultTranslationY = defaultHeight;
                        int bottomH = bottomHeight;
                        log("SCROLL_DIRECTION======== deltaY=" + deltaY +  "/ status=" + status + "/ defalutH=" + defaultTranslationY + "? bottomH=" + bottomH + "？ SCROLL_DIRECTION=" + scrollDirection);
                        log("SCROLL_DIRECTION======== mPanelHight=" + panelHeight + "、 isCanScrollUp=" + isCanScrollUp());
                        log("SCROLL_DIRECTION  downY=" + downY + "/ moveY =" + moveY + "/ yDiff=" + yDiff + "/ isSlideUp=" + isSlideUp + "/ isSlideDown=" + isSlideDown);
                        // A release at a non-positive offset is ignored the first time that offset
                        // is seen, and a repeated release at the same offset passes on. For
                        // example, deltaY 0 is skipped once, because lastDeltaY starts at -1, and
                        // is handled the next time.
                        if (deltaY <= 0 && deltaY != lastDeltaY) {
                            lastDeltaY = deltaY;
                            break;
                        }
                        lastDeltaY = deltaY;
                        // Releases with no movement, and offsets not greater than the wrapper's
                        // lock limit, leave the panel where it is.
                        if (yDiff == 0 || deltaY <= wrapperPanel.getLockTopLimit()) {
                            log("SCROLL_DIRECTION  break");
                            break;
                        }
                        if (!isCanScrollUp()) {
                            break;
                        }
                        if (isSlideUp) {

                            log(" 向上滑动");
                            scrollDirection = 1;

                            // With defaultHeight 1400 and a threshold of 72, an upward release at
                            // deltaY 1000 is below 1328 and calls collapseWithCallback; at 1350 it
                            // falls through to the next test.
                            if (deltaY < (defaultTranslationY - scrollThreshold) && isCanScrollUp()) {
                                wrapperPanel.collapseWithCallback(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                                log("onNestChildScrollRelease=====up=== expand");
                            } else if (deltaY < (bottomH - scrollThreshold)) {
                                // Reached when deltaY is at least defaultHeight minus the
                                // threshold but more than the threshold below bottomHeight; the
                                // wrapper moves to defaultHeight.
                                log("onNestChildScrollRelease======up== peek");

                                wrapperPanel.moveToHalfWithCallback(defaultTranslationY, new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                log("onNestChildScrollRelease=====up=== current");
                                // A state of 0 retargets getBottomHeight(), which measures again;
                                // any other state returns to defaultHeight.
                                int targetH = (status == 0) ? getBottomHeight() : defaultTranslationY;
                                wrapperPanel.switchToState(status, targetH);
                            }
                        } else if (isSlideDown) {
                            log("向下滑动");
                            scrollDirection = 2;
                            // A downward release more than the threshold past defaultHeight goes
                            // to bottomHeight; one only past the threshold itself goes to
                            // defaultHeight.
                            if (deltaY > (defaultTranslationY + scrollThreshold)) {
                                log("onNestChildScrollRelease====down==== hiden");
                                wrapperPanel.expandWithCallback(bottomH, new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else if (deltaY > scrollThreshold) {
                                log("onNestChildScrollRelease====down==== peek");
                                wrapperPanel.moveToHalfWithCallback(defaultTranslationY, new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            } else {
                                log("onNestChildScrollRelease====down==== current");
                                int targetH1 = (status == 0) ? getBottomHeight() : defaultTranslationY;
                                wrapperPanel.switchToState(status, targetH1);
                            }
                        } else {
                            // A short drag resets the direction and settles back on the current
                            // state's target.
                            scrollDirection = 0;
                            log("onNestChildScrollRelease=======" + " current");
                            int targetH2 = (status == 0) ? getBottomHeight() : defaultTranslationY;
                            wrapperPanel.switchToState(status, targetH2);
                        }

                        break;
                }

            }

            @Override
            public void onOffsetTouchEvent(MotionEvent event) {
            }
        });

        wrapperPanel.addListener(new GOMultiStageBasePanel.PanelStateListener() {


            @Override
            public void onSettled(float finalPos, int state) {
                log("onNestChildScrollRelease deltaY = " + finalPos + "/ velocityY=" + state + "/ ");
            }

            @Override
            public void onFling(float deltaY) {
            }

            @Override
            public void onScroll(float velocity, float deltaY) {
                log("onNestChildScrollChange deltaY = " + velocity + "/ velocityY=" + deltaY + "/ ? ");
                // The first callback argument is taken as the offset despite its parameter name,
                // and the mask is updated on every scroll.
                GOThreeStagePanel.this.deltaY = velocity;
                updateMaskAlpha(GOThreeStagePanel.this.deltaY);
            }

            @Override
            public void onScrollStateChanged(int newState) {
            }
        });
        wrapperPanel.setSheetDirection(2);

        // The cast needs the wrapper's parent to use FrameLayout params, or it throws
        // ClassCastException; the top margin becomes 54 dp in pixels.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) wrapperPanel.getLayoutParams();
        params.topMargin = DensityConverter.dpToPx(this.context,54);
        wrapperPanel.setLayoutParams(params);
    }

    /**
     * 更新阴影透明度
     */
    public void updateMaskAlpha(float deltaY) {
        float moveVal = deltaY;

        // The branches are tested in order. Non-positive offsets give the full 0.7. Offsets at or
        // past a positive defaultHeight give 0. Other offsets at or past (1 - expandRatio) of
        // maxHeight give 0, and the rest fade linearly. If defaultHeight is 0 and the offset is
        // positive but under that fraction, no branch runs and the alpha keeps its last value.
        if(moveVal <= 0)
        {
            maskLayer.setAlpha(0.7f);
        }
        else if(moveVal >= defaultHeight && defaultHeight > 0)
        {
            maskLayer.setAlpha(0f);
        }
        else if(moveVal >= maxHeight * (1 - expandRatio))
        {
            maskLayer.setAlpha(0);
        }
        else if(moveVal < defaultHeight && defaultHeight > 0)
        {
            // For example, defaultHeight 1000 and offset 250 give 0.7 * 750 / 1000 = 0.525.
            maskLayer.setAlpha(0.7f * ((defaultHeight - moveVal)/defaultHeight));
        }
    }

    public void setOnExpandAndPeekListener(OnExpandAndPeekListener onExpandAndPeekListener) {
    }

    /**
     * Returns the inner panel_content_ll layout, not panelViewContent or the wrapper.
     */
    public LinearLayout getContentView() {
        return panelContent;
    }

    public interface OnExpandAndPeekListener {
    }

    public void setShowTitleMask(boolean isShow) {
        showTitleMask = isShow;
    }

    public void setTitle(String title) {
        messageView.setText(title);
    }

    public void setTitleMaskText(String text) {
        titleMaskText.setText(text);
    }
}
