/*
 * A vertical index strip that always draws the fixed 27 entries, A to Z plus "#", in equal-height
 * rows. It maps a finger's y position to a row and reports that letter together with its position
 * in a caller-supplied index list. Sizes flow from onMeasure (wrap-content sizing from the largest
 * glyph) to onSizeChanged (row height and offset), and both onDraw and onTouchEvent read those
 * fields. setOnSideBarTouchListener must supply the list before touches produce callbacks.
 */
package com.didi.sdk.global.indexbar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.didi.sdk.global.indexbar.utils.TextMeasureUtils;
import com.didi.sdk.payment.R;

import sidebar.SideBarTouchListener;

import java.util.List;

@Deprecated
public class SideBar extends View {

    /**
     * 字母字体大小
     */
    private int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
            getResources().getDisplayMetrics());


    private Context context;

    /**
     * 字母字体颜色
     */
    private int textColor = 0xFF888888;

    /**
     * SideBar背景颜色
     */
    private int backgroundColor = 0x000000;

    /**
     * 触摸区域背景颜色
     */
    private int touchBackgroundColor = 0x000000;


    /**
     * 可触摸区域view的宽度
     */
    private float viewWidth;

    /**
     * 所有字符的数组
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * touchline在屏幕上相对于内容区域的顶部偏移量
     */
    private float topOffset;

    /**
     * 每个字符的高度，包括字符上下两边的空隙，即touchline的高度
     */
    private float itemHeight;

    /**
     * TextPaint对象，提供字符绘制的一系列方法
     */
    private TextPaint textPaint;


    /**
     * 应用于SideBar的字符列表
     */
    private List<String> indexList;

    /**
     * 字符中的最大宽度
     */
    private int maxTextWidth;

    /**
     * 字符中的最大高度
     */
    private int maxTextHeight;

    /**
     * 当前按下字符的序号，-1表示未按下
     */
    private int touchedIndex = -1;

    /**
     * 触摸监听
     */
    private SideBarTouchListener touchListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init reads the XML attributes over the field defaults, so the field initialisers act as
        // fallbacks when an attribute is absent.
        init(context, attrs);
    }


    /**
     * 获取字符中的最大宽度和高度
     */
    private void getMaxTextSize() {
        // 遍历字符得到最大的宽度和高度
        for (String s : letters) {
            // maxTextWidth and maxTextHeight start at 0 and are only ever raised, so repeated
            // measure passes keep the same maximums.
            maxTextWidth = (int) Math.max(maxTextWidth, textPaint.measureText(s));
            maxTextHeight = Math.max(maxTextHeight, TextMeasureUtils.getTextHeight(textPaint, s));
        }
    }

    /**
     * 初始化SideBar
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // 获取SideBar的自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideBar, 0, 0);

        // 遍历各属性，并获取属性的值
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            // getIndex yields only the attributes actually set, so unset ones leave the defaults
            // untouched.
            int attributeID = typedArray.getIndex(i);
            if (attributeID == R.styleable.SideBar_text_size) {
                // getDimensionPixelSize converts sp or dp values to whole pixels, matching the
                // default computed from 12sp.
                textSize = typedArray.getDimensionPixelSize(attributeID, textSize);
            } else if (attributeID == R.styleable.SideBar_text_color) {
                textColor = typedArray.getColor(attributeID, textColor);
            } else if (attributeID == R.styleable.SideBar_bg_color) {
                backgroundColor = typedArray.getColor(attributeID, backgroundColor);
            } else if (attributeID == R.styleable.SideBar_touch_bg_color) {
                touchBackgroundColor = typedArray.getColor(attributeID, touchBackgroundColor);
            }
        }
        // 释放资源
        typedArray.recycle();

        // The paint is built after the attribute loop so it picks up any text size and color given
        // in XML.
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        // The default 0x000000 has zero alpha, so both background colors are transparent unless
        // set in XML.
        setBackgroundColor(backgroundColor);
    }

    /**
     * 绘制所有字符
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the fixed letters array, not indexList, so letters missing from the list still
        // appear.
        for (int i = 0; i < letters.length; i++) {
            String string = letters[i];
            // 字符在该View中的x轴所在的位置
            float x = (viewWidth - TextMeasureUtils.getTextWidth(textPaint, string)) / 2;
            // 字符在该View中的y轴所在的位置
            float y = topOffset + i * itemHeight + (itemHeight+ TextMeasureUtils.getTextHeight(textPaint, string)) / 2;
            // x centres the glyph across the view's width. y puts the baseline at the row's centre
            // plus half the text height. For example, with itemHeight 20 and text height 10, row 3
            // gives y = topOffset + 60 + 15.
            canvas.drawText(string, x, y, textPaint);
        }
    }

    /**
     * 在onLayout之前测量View的长和宽
     * @param widthMeasureSpec the horizontal space requirements as imposed by the parent
     * @param heightMeasureSpec the vertical space requirements as imposed by the parent
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.AT_MOST) {
            // Measuring glyphs is needed only for AT_MOST sizing; exact specs are used as given.
            getMaxTextSize();
            if (heightMode == MeasureSpec.AT_MOST) {
                // Each row gets the tallest glyph plus 5dp, capped at the parent's limit. For
                // example, 30px glyphs with 5dp = 10px give (30 + 10) * 27 = 1080px if it fits.
                height = Math.min(height,
                        (maxTextHeight + TextMeasureUtils.dp2px(context, 5.0F)) * letters.length);
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                width = maxTextWidth + TextMeasureUtils.dp2px(context, 5.0F);
            }
        }

        // Replaces the sizes super.onMeasure set, so these values are the final measured size.
        setMeasuredDimension(width, height);
    }

    /**
     * 长宽确定后，确定touchline的大小以及它在该View中的位置
     * @param w current width of this view.
     * @param h current height of this view.
     * @param oldw old width of this view.
     * @param oldh old height of this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Row height splits the full height evenly among the 27 letters, so 540px gives 20px rows.
        // topOffset then comes to about zero, so rows start at the top edge. onDraw and
        // onTouchEvent depend on these values, which stay 0 until the first size change.
        super.onSizeChanged(w, h, oldw, oldh);

        // 获取可触摸区域的宽度
        viewWidth = w;
        // 获取一个item，即字符的高度，包括其上下两边的空隙
        itemHeight = 1.0f * h / letters.length;
        // 获取touchline在该View中的顶部偏移量
        topOffset = (h - itemHeight * letters.length) / 2;
    }

    /**
     * 触摸事件
     * @param event The motion event.
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN and MOVE share one path: convert y to a row, skip it if unchanged, then report it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 如果索引列表为空则不处理
                if (indexList == null || indexList.isEmpty()) {
                    break;
                }

                // 获取touch位置
                int index = (int) ((event.getY() - topOffset) / itemHeight);

                // 若仍在同一位置则不做任何处理
                if (index == touchedIndex) {
                    // Skipping repeats means the listener fires once per row entered, not on every
                    // move event.
                    break;
                }

                // 按下时改变背景颜色
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The touch background is set on any DOWN, even one outside the letter rows.
                    // UP or CANCEL restores the normal background.
                    setBackgroundColor(touchBackgroundColor);
                }

                // 若touch位置对应某个字符则进行回调
                if (index >= 0 && index < letters.length) {
                    // The row is (y - topOffset) / itemHeight, truncated: with 20px rows, y = 65
                    // gives row 3, "D". Only in-range rows are stored, so moving outside the strip
                    // keeps the last row and reports nothing.
                    touchedIndex = index;
                    if (touchListener != null) {
                        // 遍历依次比较letters（26个字母），若touch位置在indexList列表中，
                        // 则回调列表序号；否则回调-1
                        for (int i = 0; i < indexList.size(); i++) {
                            // A linear search for the letter in indexList. The first matching
                            // position is reported and handling ends. Only when the last element
                            // also fails does -1 go out, so a letter the list lacks, such as "Q",
                            // gives onTouch("Q", -1).
                            if (letters[index].equals(indexList.get(i))) {
                                touchListener.onTouch(letters[index], i);
                                return true;
                            } else if (i == indexList.size() - 1) {
                                touchListener.onTouch(letters[index], -1);
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting to -1 lets the next DOWN report even when it lands on the same row as
                // before.
                touchedIndex = -1;

                setBackgroundColor(backgroundColor);

                if (touchListener != null) {
                    touchListener.onTouchEnd();
                }

                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * 设置OnSideBarTouchListener和indexList
     * @param indexList
     * @param touchListener
     */
    public void setOnSideBarTouchListener(List<String> indexList, SideBarTouchListener touchListener) {
        // The list is read on every touch and compared with equals against the single-character
        // letters, so entries match only when they are those exact strings.
        this.indexList = indexList;
        this.touchListener = touchListener;
    }

}
