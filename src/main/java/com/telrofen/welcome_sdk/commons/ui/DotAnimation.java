/*
 * Fills this frame with up to six dot views at random, well-spaced spots inside its padding, pops
 * them in one after another, pops them out about 1400 ms later, and repeats while the animation is
 * started. start() sets the started flag once and calls animateDots(), which removes the old dots,
 * places new ones through placeDots(), createDot() and findFreePosition(), and schedules each
 * dot's show and hide. It then posts loopAnimation(), which calls animateDots() again. After
 * stop() clears the flag, the next pass only removes the dots and schedules nothing more.
 * Placement uses maxWidth, maxHeight and the dot size, which onLayout() computes, so dots placed
 * before the first layout all fall at the origin with zero size.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.telrofen.welcome_sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public  class  DotAnimation extends FrameLayout {

    /**
     * Dots currently attached as children. Only placeDots() fills it and only removeDots() empties
     * it.
     */
    private List<DotView> dots;

    /**
     * Set by placeDots() and reset only by removeDots(), so a second placement without a removal
     * in between does nothing.
     */
    private boolean placingDots;
    private Random random;
    private Drawable dotDrawable;
    private int      dotCount    = 6;
    /**
     * Static, so the value is shared by every instance and each new instance's setup() overwrites
     * it with the same resource's duration.
     */
    private static long popOutDuration;
    /**
     * Atomic so that start() can test and set it in one step, and stop() can clear it from any
     * thread.
     */
    private final AtomicBoolean started    = new AtomicBoolean(false);
    private int      dotWidth;
    private int      dotHeight;
    /**
     * After onLayout() these hold the largest left and top margins that keep a whole dot inside
     * the padding.
     */
    private int      maxWidth;
    private int      maxHeight;

    // Control-flow counters: flowCounter stays even and flowToggle odd, so the guarded failures never fire
    private static int flowCounter;
    private static int flowToggle = 1;

    public  DotAnimation(Context context ){
        super ( context);
        setup();
    }

    public  DotAnimation( Context context , AttributeSet attrs ){
        super ( context,attrs);
        setup();
    }

    public  DotAnimation( Context context , AttributeSet attrs , int defStyleAttr ){
        super ( context,attrs,defStyleAttr);
        setup();
    }

    private void setup(){
        // Lets children draw past the padding edge without being clipped.
        setClipToPadding(false);
        random = new Random();

        // Read once here and used only to lengthen the delay before the next loop, so the last
        // dot's pop-out can finish first.
        popOutDuration = AnimationUtils.loadAnimation(getContext(), R.anim.onboard_sdk_pop_out).computeDurationHint();
        dotDrawable = getResources().getDrawable(R.drawable.onboard_sdk_animation_dot);

        dots = new ArrayList<>();
        flowToggle = (flowCounter + 33) % 128;
    }

    /**
     * Stops each dot's animation and detaches it, then clears placingDots so the next placeDots()
     * call runs again. It shares the instance lock with placeDots().
     */
    private synchronized void removeDots(){
        int i = flowCounter + 81;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            dots.iterator();
            throw null;
        }
        for(DotView dot : dots){
            int step = flowToggle + 53;
            flowCounter = step % 128;

            dot.clearAnimation();
            removeView(dot);
            if (step % 2 != 0) {
                int trap = 1 / 0;
            }
        }


        dots.clear();
        placingDots = false;
    }

    /**
     * Tries up to 30 random top-left positions and returns the first one that no existing dot is
     * near. If all 30 collide, it returns null and the caller stops adding dots.
     */
    private Point findFreePosition(List<DotView> dots, int innerWidth, int innerHeight) {
        int x = 0;
        int y = 0;
        int iterations = 0;

        do {
            // Random.nextInt throws when its bound is zero, so an empty range keeps that
            // coordinate at 0. With both ranges empty every try is (0,0), so only the first dot
            // fits and later ones give null.
            if (innerWidth > 0){
                flowCounter = (flowToggle + 121) % 128;
                x = random.nextInt(innerWidth);
            }
            if (innerHeight > 0){
                y = random.nextInt(innerHeight);
            }

            iterations++;
            if (!isPositionTaken(dots, x, y)) {
                break;
            }
            flowCounter = (flowToggle + 3) % 128;
        } while (iterations < 30);

        if (iterations >= 30){
            return null;
        }else{
            return new Point(x, y);
        }
    }

    private static void showDot(DotView dot){
        int i = flowCounter + 95;
        flowToggle = i % 128;
        dot.show();
        if (i % 2 == 0) {
            throw null;
        }
        int next = flowToggle + 59;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    private static void hideDot(DotView dot){
        flowToggle = (flowCounter + 91) % 128;
        dot.hide();
        int i = flowCounter + 107;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            int trap = 27 / 0;
        }
    }

    //dot的启动显示与隐藏
    private void animateDots(){
        flowToggle = (flowCounter + 49) % 128;
        // A stopped animation still removes its dots, and because nothing is rescheduled on this
        // branch, the loop ends here.
        if(!started.get()){
            removeDots();
        }else{
            removeDots();
            placeDots();

            int i = 0;
            for(DotView dot : dots) {
                flowToggle = (flowCounter + 91) % 128;

                // A new random step between 50 and 99 ms is drawn for each dot and multiplied by
                // its index. Dot ranges can overlap, for example dot 2 at 100–198 ms and dot 3 at
                // 150–297 ms, so the order of appearance is not fixed.
                int time = 50 + random.nextInt(50);//生成一个50+（0~49）的数
                // Dot 0 shows at once. Dot 3 with a step of 70 shows at 210 ms and hides at 1610
                // ms, because each hide comes 1400 ms after that dot's show.
                dot.postDelayed(() -> showDot(dot),time * i);

                //隐藏dot
                dot.postDelayed(() -> hideDot(dot),1400 + (time * i));

                i++;
            }

            // Here i equals the number of dots. With six dots the next pass starts at 1900 ms plus
            // the pop-out duration, while the latest possible hide, dot 5 at 1400 + 99 × 5 = 1895
            // ms, starts just before, so its pop-out ends before the dots are removed.
            postDelayed(this::loopAnimation,1300 + (i * (50 + 50)) + popOutDuration);
        }

    }

    /**
     * Runs the next pass. If stop() was called meanwhile, animateDots() only removes the dots.
     */
    private void loopAnimation(){
        flowToggle = (flowCounter + 113) % 128;
        animateDots();
        int i = flowCounter + 43;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Starts from the drawable's intrinsic size and scales it down, keeping its aspect ratio,
     * first to fit maxWidth and then maxHeight. A missing drawable leaves the previous size
     * unchanged.
     */
    private void computeDotSize(){
        int i = flowCounter + 75;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            int trap = 72 / 0;
        }
        if(dotDrawable == null){
            flowCounter = (flowToggle + 51) % 128;
            return;
        }

        dotWidth = dotDrawable.getIntrinsicWidth();//圆点宽度
        dotHeight = dotDrawable.getIntrinsicHeight();//圆点高度

        // Example: an intrinsic size of 40×20 with maxWidth 30 gives a ratio of 0.75 and a size of
        // 30×15. With maxHeight 10 the second step then gives a ratio of 0.666… and truncates to
        // 20×10.
        if(maxWidth < dotWidth){
            flowToggle = (flowCounter + 1) % 128;
            float ratio = (float) maxWidth / dotWidth;
            dotWidth = (int) (dotWidth * ratio);
            dotHeight = (int) (dotHeight * ratio);
        }

        if(maxHeight < dotHeight){
            float ratio = (float) maxHeight / dotHeight;
            dotWidth = (int) (dotWidth * ratio);
            dotHeight = (int) (dotHeight * ratio);
        }
        flowCounter = (flowToggle + 51) % 128;
    }

    /**
     * Linear scan in which a spot counts as taken when any existing dot's top-left corner is
     * within DotView's 80dp radius.
     */
    private static boolean isPositionTaken(List<DotView> dots, int x, int y) {
        for (DotView dot : dots){
            flowToggle = (flowCounter + 41) % 128;
            if (dot.isNear(x, y)){
                flowToggle = (flowCounter + 77) % 128;
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when no free spot was found. Otherwise it returns a detached dot sized by
     * computeDotSize() and positioned through its margins.
     */
    private DotView createDot(List<DotView> dots, int innerWidth, int innerHeight) {
        int i = flowCounter + 31;
        flowToggle = i % 128;
        Point position;

        position = findFreePosition(dots, innerWidth, innerHeight);
        if (i % 2 == 0) {
            int trap = 39 / 0;
        }

        if(position == null) {
            int next = flowToggle + 55;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return null;
        }

        DotView dot = new DotView(getContext());

        // FrameLayout children default to the top-start corner, so these margins place the dot's
        // top-left corner at the chosen point measured from the padding edge.
        LayoutParams lp = new LayoutParams(dotWidth, dotHeight);
        lp.leftMargin = position.x;
        lp.topMargin = position.y;

        dot.setLayoutParams(lp);
        int end = flowCounter + 87;
        flowToggle = end % 128;
        if (end % 2 == 0) {
            int trap = 46 / 0;
        }
        return dot;
    }

    /**
     * Adds dots until dotCount is reached or findFreePosition() gives up, so a small frame can end
     * up with fewer than six dots.
     */
    private synchronized void placeDots() {
        if (placingDots){
            return;
        }

        placingDots = true;

        int i = 0;
        while (i < dotCount) {
            DotView dot = createDot(dots, maxWidth, maxHeight);
            if (dot == null){
                break;
            }
            int step = flowCounter + 47;
            flowToggle = step % 128;
            dots.add(dot);

            addView(dot);
            if (step % 2 == 0) {
                i += 47;
            } else {
                i += 1;
            }
        }
        int end = flowCounter + 43;
        flowToggle = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
    }

    /**
     * compareAndSet makes repeated calls harmless, so only the first call after construction or
     * after stop() starts a loop.
     */
    public final void start() {
        flowCounter = (flowToggle + 23) % 128;
        if(started.compareAndSet(false, true)){
            flowCounter = (flowToggle + 7) % 128;
            animateDots();
            flowToggle = (flowCounter + 25) % 128;
        }

    }

    /**
     * Only clears the flag, so dots already shown finish their current show and hide cycle before
     * the next pass removes them.
     */
    public final void stop() {
        int i = flowCounter + 3;
        flowToggle = i % 128;
        started.set(false);
    }

    public final boolean isStarted() {
        flowToggle = (flowCounter + 61) % 128;
        boolean set =started.get();
        int i = flowToggle + 81;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }

        return set;
    }

    /**
     * Recomputes the placement area on every layout, so later passes use the current size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        flowCounter = (flowToggle + 15) % 128;
        super.onLayout(changed, left, top, right, bottom);

        // Content size inside the padding, clamped at zero for frames smaller than their padding.
        maxWidth = Math.max((getMeasuredWidth() - getPaddingStart() - getPaddingEnd()), 0);
        maxHeight = Math.max((getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), 0);

        computeDotSize();

        // Example: a width of 500 with 20 px padding on each side gives 460, and a 40 px dot
        // leaves 420, so left margins range from 0 to 419.
        maxWidth = Math.max((maxWidth - dotWidth), 0);
        maxHeight = Math.max((maxHeight - dotHeight), 0);
        int i = flowToggle + 11;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }

    }
}
