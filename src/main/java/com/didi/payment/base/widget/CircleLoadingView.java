/*
 * Draws a ring progress indicator after the text view's own drawing: a full circle in the
 * unexecuted color as the track, then an arc in the executed color whose sweep is mProgress as a
 * share of WHOLE_PROGRESS. The init_swap rotation and cap_round flag are read from XML attributes
 * during construction. The setters change progress, scale and colors for the next draw.
 */
package com.didi.payment.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.didi.payment.base.core.R;
import com.didi.payment.base.utils.UIUtil;

public class CircleLoadingView extends AppCompatTextView {

	/**
	 * Held per instance: setWholeProgress on one view changes the scale of that view only.
	 */
	private double WHOLE_PROGRESS = 10;

	private Paint mPaint;
	private RectF mSweepRectF;

	private int mUnExecuteColor = Color.parseColor("#CCCCCC");
	private int mExecutedColor = Color.parseColor("#FF6F26");

	private int mRingWidth = 10;

	private int     mInitSwap = 0; // 开始角度
	private boolean mCapRound = false; // 头尾是否圆形

	private double mProgress = 4;

	public CircleLoadingView(Context context) {
		super(context);
		init(context, null);
	}

	public CircleLoadingView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CircleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Reads init_swap and cap_round from the styleable attributes, defaulting to 0 and false, then
	 * prepares an anti-aliased stroke paint that onDraw recolors for each shape.
	 */
	private void init(Context context, @Nullable AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingView);
		if (typedArray != null) {
			mInitSwap = typedArray.getInt(R.styleable.CircleLoadingView_init_swap, 0);
			mCapRound = typedArray.getBoolean(R.styleable.CircleLoadingView_cap_round, false);
			typedArray.recycle();
		}

		mPaint = new Paint();
		mPaint.setColor(mUnExecuteColor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		mRingWidth = UIUtil.dip2px(getContext(),10.0f);
		mPaint.setStrokeWidth(mRingWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		canvas.save();
		mPaint.setColor(mUnExecuteColor);
		if (mInitSwap != 0) {
			// Rotates counterclockwise around the center, so the arc, which starts at 0 degrees
			// (three o'clock), begins init_swap degrees earlier.
			canvas.rotate(-mInitSwap, w / 2, h / 2);
		}
		canvas.drawCircle(w / 2, h/2, w / 2 - mRingWidth, mPaint);
		// With the defaults, 4 / 10 * 360 gives a 144 degree sweep; the int cast drops any
		// fraction.
		int swapAngle = (int) (mProgress / WHOLE_PROGRESS * 360);
		if (mSweepRectF == null) {
			// Allocated on the first draw and reused; its bounds follow the current size each draw.
			mSweepRectF = new RectF();
		}
		mSweepRectF.set(mRingWidth, mRingWidth, w - mRingWidth, h - mRingWidth);
		mPaint.setColor(mExecutedColor);
		if (mCapRound) {
			mPaint.setStrokeCap(Paint.Cap.ROUND);
		}
		canvas.drawArc(mSweepRectF, 0, swapAngle, false, mPaint);
		canvas.restore();
	}

	/**
	 * Takes effect the next time the view draws.
	 */
	public void setProgress(double progress) {
		this.mProgress = progress;
	}

	public void setWholeProgress(double wholeProgress) {
		WHOLE_PROGRESS = wholeProgress;
	}

	/**
	 * Passing -1 for either argument leaves that color unchanged.
	 */
	public void setbackAndForeColor(@ColorInt int bcolor, @ColorInt int fcolor) {
		if (bcolor != -1) {
			mUnExecuteColor = bcolor;
		}
		if (fcolor != -1) {
			mExecutedColor = fcolor;
		}
	}

}
