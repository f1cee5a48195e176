/*
 * Draws a vertical index strip of the letters A to Z plus "#", and turns touches on it into letter
 * picks. init reads optional XML attributes for text size and colours and builds the paint.
 * onMeasure sizes the view from the widest and tallest letter when it is wrap-content, and
 * onSizeChanged splits the height into equal rows. onDraw and onTouchEvent both use those rows. A
 * touch maps to a row and reports that letter's position in the group list passed to
 * setOnSideBarTouchListener.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.widget.sidebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.didi.payment.wallet_cashier.R;

import java.util.List;

@Deprecated
public class SideBar extends View {

    /**
     * Group labels in list order; a touch reports the index of the first entry equal to the
     * touched letter, and a null or empty list makes touches report nothing.
     */
    private List<String> mGroups;

    /**
     * Widest and tallest measured letter in pixels, filled by getMaxTextSize; they only ever grow
     * because nothing resets them.
     */
    private int maxWidth;
    private int maxHeight;

    /**
     * Row geometry set in onSizeChanged: full width, height of one letter row, and the top offset
     * shared by drawing and touch mapping.
     */
    private float mWidth;
    private float mHeight;
    private float mMarginTop;

    // text size
    private int TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            12,
            getResources().getDisplayMetrics());

    // text color
    private int TEXT_COLOR = 0xFF888888;

    // background color
    private int BG_COLOR = 0;
    private int TOUCH_BG_COLOR = 0;

    /**
     * Letters in top-to-bottom order; a touched row number indexes straight into this array.
     */
    private String[] INDEX_ARRAY = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private TextPaint mTextPaint;

    private Context mContext;

    private OnSideBarTouchListener mSideBarTouchListener;

    /**
     * Row last reported to the listener, so moving within one row fires only once; -1 means
     * nothing reported yet in this gesture.
     */
    private int mLastPos = -1;


    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void getMaxTextSize() {
        for(String index : INDEX_ARRAY) {
            maxWidth = (int)Math.max(maxWidth, mTextPaint.measureText(index));
            maxHeight = Math.max(maxHeight, ViewUtil.getTextHeight(mTextPaint, index));
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        // Only attributes actually set in XML are visited, so any missing one keeps the field
        // default above, such as the 12sp text size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideBar, 0 ,0);
        for(int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SideBar_text_size) {
                TEXT_SIZE = typedArray.getDimensionPixelSize(attr, TEXT_SIZE);
            } else if (attr == R.styleable.SideBar_text_color) {
                TEXT_COLOR = typedArray.getColor(attr, TEXT_COLOR);
            } else if (attr == R.styleable.SideBar_bg_color) {
                BG_COLOR = typedArray.getColor(attr, BG_COLOR);
            }else if (attr == R.styleable.SideBar_touch_bg_color) {
                TOUCH_BG_COLOR = typedArray.getColor(attr, TOUCH_BG_COLOR);
            }
        }

        typedArray.recycle();

        mTextPaint = new TextPaint();
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextSize(TEXT_SIZE);
        mTextPaint.setAntiAlias(true);

        setBackgroundColor(BG_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for(int i = 0; i < INDEX_ARRAY.length; i++) {
            String index = INDEX_ARRAY[i];

            // Centres each letter in its column and puts the baseline half a text height below the
            // row's middle; e.g. row height 20, text height 10, row 2 and zero margin give y = 40
            // + 15 = 55.
            float x = (mWidth - ViewUtil.getTextWidth(mTextPaint, index)) / 2;
            float y = mMarginTop + mHeight * i + (mHeight + ViewUtil.getTextHeight(mTextPaint, index)) / 2;

            canvas.drawText(index, x, y, mTextPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int wMod = MeasureSpec.getMode(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int hMod = MeasureSpec.getMode(heightMeasureSpec);

        // Only AT_MOST (wrap-content) specs are recomputed; EXACTLY and UNSPECIFIED keep the size
        // passed in.
        if (hMod == MeasureSpec.AT_MOST || wMod == MeasureSpec.AT_MOST) {
            getMaxTextSize();

            if (hMod == MeasureSpec.AT_MOST) {
                // Each of the 27 rows gets the tallest letter plus 5dp; e.g. tallest 30px with 5dp
                // at 10px gives 40 * 27 = 1080px.
                h = (maxHeight + ViewUtil.dip2px(mContext, 5)) * INDEX_ARRAY.length;
            }

            if (wMod == MeasureSpec.AT_MOST) {
                w = maxWidth + ViewUtil.dip2px(mContext, 5);
            }
        }


        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        // Splits the height into 27 equal float rows, so 540px gives 20px per row; the top margin
        // then comes out zero up to float rounding.
        mHeight = 1.0f * h / INDEX_ARRAY.length;
        mMarginTop = (h - mHeight * INDEX_ARRAY.length) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mGroups == null || mGroups.isEmpty())
                    return true;

                float touchY = event.getY();
                // With 20px rows and no margin, y = 45 gives row 2, the letter C.
                int pos = (int) ((touchY - mMarginTop) / mHeight);

                if (pos == mLastPos)
                    return true;

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    setBackgroundColor(TOUCH_BG_COLOR);

                // Rows outside the array, such as a drag below the last letter, report nothing and
                // leave mLastPos unchanged.
                if (pos >= 0 && pos < INDEX_ARRAY.length) {
                    mLastPos = pos;
                    if (mSideBarTouchListener != null) {
                        // Reports the first group equal to the letter with its index, or -1 once
                        // the last group has been checked without a match.
                        for(int i = 0; i < mGroups.size(); i++) {
                            if (INDEX_ARRAY[pos].equals(mGroups.get(i))) {
                                mSideBarTouchListener.onTouch(INDEX_ARRAY[pos], i);
                                break;
                            }
                            else if (i == mGroups.size() - 1) {
                                mSideBarTouchListener.onTouch(INDEX_ARRAY[pos], -1);
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture reports its first row even if it is the same letter.
                mLastPos = -1;
                setBackgroundColor(BG_COLOR);

                if (mSideBarTouchListener != null) {
                    mSideBarTouchListener.onTouchEnd();
                }

                break;
        }

        return true;
    }

    /**
     * Both must be set for touches to report anything; the list is kept as the same reference that
     * was passed in.
     */
    public void setOnSideBarTouchListener(List<String> groups,
                                          OnSideBarTouchListener onSideBarTouchListener) {
        mGroups = groups;
        mSideBarTouchListener = onSideBarTouchListener;
    }
}
