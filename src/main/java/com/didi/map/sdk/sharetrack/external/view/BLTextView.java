/*
 * Custom view that draws one line of text in two styles: digits, commas and periods use a bold
 * paint on one baseline, and every other character uses a lighter paint on a slightly lower
 * baseline. The constructor reads text, sizes, colours and a gravity code from XML attributes,
 * then init builds both paints from them. onMeasure sizes the view with measureContentWidth and
 * the bold font height. onDraw walks the text one character at a time through drawSegment, which
 * moves the shared drawX cursor. Setters update the paints and call refresh or requestLayout.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.didi.common.map.util.DisplayUtil;
import com.didi.map.sdk.sharetrack.R;

/**
 * 两种字体颜色和字体大小的 textView.
 */
public class BLTextView extends View {

	/**
	 * Colour and pixel size for digits, commas and periods; the light pair below applies to every
	 * other character.
	 */
	@ColorInt private int boldTextColor;
	private int boldTextSize;
	@ColorInt private int lightTextColor;
	private int lightTextSize;

	/**
	 * Only Gravity.START or Gravity.END is ever stored here.
	 */
	private int gravity;
	private Paint boldPaint;
	private Paint lightPaint;

	private String text;

	private Paint.FontMetrics boldFontMetrics;
	private Paint.FontMetrics lightFontMetrics;

	/**
	 * Horizontal pen position shared by onDraw and drawSegment, reset at the start of each draw
	 * pass.
	 */
	private float drawX;

	public BLTextView(Context context) {
		this(context, null);
	}

	public BLTextView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BLTextView(Context context,
					  @Nullable AttributeSet attrs,
					  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.gravity = Gravity.START;
		this.boldTextColor = 0xFF333333;
		this.lightTextColor = 0xCC333333;

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.BLTextView);
		if (typedArray != null) {
			// Gravity code 2 selects END; any other value, including the default 1, selects START.
			int gravity = typedArray.getInt(R.styleable.BLTextView_textGravity, 1);
			if (gravity == 2) {
				this.gravity = Gravity.END;
			} else {
				this.gravity = Gravity.START;
			}
			this.text = typedArray.getString(R.styleable.BLTextView_text);
			this.boldTextSize = typedArray.getDimensionPixelSize(R.styleable.BLTextView_boldTextSize,
					DisplayUtil.dip2px(context, 22.0F));
			this.lightTextSize = typedArray.getDimensionPixelSize(R.styleable.BLTextView_lightTextSize,
					DisplayUtil.dip2px(context, 16.0F));
			this.boldTextColor = typedArray.getColor(R.styleable.BLTextView_boldTextColor, 0xFF333333);
			this.lightTextColor = typedArray.getColor(R.styleable.BLTextView_lightTextColor, 0xCC333333);
			typedArray.recycle();
		}
		
		// Must run after the attributes are read, because it copies the sizes, colours and gravity
		// into the paints.
		init();
	}

	/**
	 * Draws s at the cursor, then moves the cursor by the measured width: rightward for START,
	 * leftward for END, where the paints are right-aligned so each glyph ends at drawX. Example:
	 * drawX 10 and width 8 give 18 for START or 2 for END.
	 */
	private void drawSegment(Canvas canvas, Paint paint, String s, float y) {
		canvas.drawText(s, drawX, y, paint);
		float drawWidth = paint.measureText(s);
		if (gravity == Gravity.START) {
			drawX += drawWidth;
		} else {
			drawX -= drawWidth;
		}
	}

	/**
	 * Uses the same bold/light split as onDraw, so the measured width matches what is drawn. Empty
	 * text yields the padding alone. Example: padding 4+4, "12km" with widths 10, 10, 6, 7 and a
	 * space of 3 gives 8 + 33 + 6 = 47.
	 */
	private int measureContentWidth() {
		int paddingWidth = getPaddingLeft() + getPaddingRight();
		float textWidth = 0.0F;
		if (!TextUtils.isEmpty(text)) {
			// 两端各留一个空格的宽度
			float space = lightPaint.measureText(" ");
			for (int i = 0; i < text.length(); ++i) {
				char c = text.charAt(i);
				String s = String.valueOf(c);
				if (c >= '0' && c <= '9' || c == ',' || c == '.') {
					textWidth += boldPaint.measureText(s);
				} else {
					textWidth += lightPaint.measureText(s);
				}
			}
			textWidth += 2 * space;
		}
		return (int) (paddingWidth + textWidth);
	}

	private void init() {
		boldPaint = new Paint();
		boldPaint.setTypeface(Typeface.DEFAULT_BOLD);
		boldPaint.setColor(boldTextColor);
		boldPaint.setStyle(Paint.Style.FILL);
		boldPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		boldPaint.setTextSize(boldTextSize);

		lightPaint = new Paint();
		lightPaint.setTypeface(Typeface.DEFAULT);
		lightPaint.setColor(lightTextColor);
		lightPaint.setStyle(Paint.Style.FILL);
		lightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		lightPaint.setTextSize(lightTextSize);

		// Alignment must match gravity so that drawSegment's cursor direction agrees with where
		// glyphs are placed.
		if (gravity == Gravity.START) {
			boldPaint.setTextAlign(Paint.Align.LEFT);
			lightPaint.setTextAlign(Paint.Align.LEFT);
		} else {
			boldPaint.setTextAlign(Paint.Align.RIGHT);
			lightPaint.setTextAlign(Paint.Align.RIGHT);
		}

		// Cached for onDraw, which only recomputes them when they are null.
		boldFontMetrics = boldPaint.getFontMetrics();
		lightFontMetrics = lightPaint.getFontMetrics();
	}

	private void refresh() {
		// invalidate is only valid on the UI thread; elsewhere postInvalidate queues the redraw.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}
	public String getText() {
		return text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Null or empty text draws nothing.
		if (TextUtils.isEmpty(text)) {
			return;
		}

		if (boldFontMetrics == null) {
			boldFontMetrics = boldPaint.getFontMetrics();
		}
		if (lightFontMetrics == null) {
			lightFontMetrics = lightPaint.getFontMetrics();
		}

		// Centres the bold glyphs vertically: half the height plus half of (|ascent| - descent).
		// Example: height 60, ascent -20, descent 6 gives 30 + 7 = 37.
		float boldBaseline = getHeight() >> 1;
		float descent = (Math.abs(boldFontMetrics.ascent) - boldFontMetrics.descent) / 2;
		boldBaseline += descent;

		// Light text sits lower by the light font's bottom minus its descent; for example, bottom
		// 5 and descent 4 put it 1 px below the bold baseline.
		float lightBaseline = boldBaseline + lightFontMetrics.bottom - lightFontMetrics.descent;

		if (gravity == Gravity.START) {
			drawX = getPaddingLeft();

			drawSegment(canvas, lightPaint, " ", lightBaseline);
			for (int i = 0; i < text.length(); ++i) {
				char c = text.charAt(i);
				String s = String.valueOf(c);
				if (c >= '0' && c <= '9' || c == ',' || c == '.') {
					drawSegment(canvas, boldPaint, s, boldBaseline);
				} else {
					drawSegment(canvas, lightPaint, s, lightBaseline);
				}
			}
			drawSegment(canvas, lightPaint, " ", lightBaseline);
		} else if (gravity == Gravity.END) {
			// Starts at the right edge inside the padding and walks the text backwards, so with
			// right-aligned paints the characters still read left to right.
			drawX = getWidth() - getPaddingRight();
			drawSegment(canvas, lightPaint, " ", lightBaseline);
			for (int i = text.length() - 1; i >= 0; --i) {
				char c = text.charAt(i);
				String s = String.valueOf(c);
				if (c >= '0' && c <= '9' || c == ',' || c == '.') {
					drawSegment(canvas, boldPaint, s, boldBaseline);
				} else {
					drawSegment(canvas, lightPaint, s, lightBaseline);
				}
			}
			drawSegment(canvas, lightPaint, " ", lightBaseline);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// An AT_MOST width takes the content width, and an AT_MOST height takes the bold font's
		// top-to-bottom span plus vertical padding; EXACTLY and UNSPECIFIED modes take the spec
		// size as given.
		if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
			Paint.FontMetricsInt metricsInt = boldPaint.getFontMetricsInt();
			int height = metricsInt.bottom - metricsInt.top + getPaddingTop() + getPaddingBottom();
			setMeasuredDimension(measureContentWidth(), height);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(measureContentWidth(), heightSize);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			Paint.FontMetricsInt metricsInt = boldPaint.getFontMetricsInt();
			int height = metricsInt.bottom - metricsInt.top + getPaddingTop() + getPaddingBottom();
			setMeasuredDimension(widthSize, height);
		} else {
			setMeasuredDimension(widthSize, heightSize);
		}
	}

	/**
	 * Uses the same mapping as the XML attribute (2 gives END, anything else START) and realigns
	 * both paints to match before redrawing.
	 */
	public void setGravity(int gravity) {
		if (gravity == 2) {
			this.gravity = Gravity.END;
		} else {
			this.gravity = Gravity.START;
		}
		if (this.gravity == Gravity.START) {
			boldPaint.setTextAlign(Paint.Align.LEFT);
			lightPaint.setTextAlign(Paint.Align.LEFT);
		} else {
			boldPaint.setTextAlign(Paint.Align.RIGHT);
			lightPaint.setTextAlign(Paint.Align.RIGHT);
		}
		refresh();
	}

	/**
	 * Null is stored as an empty string, and unchanged text returns early. A change calls
	 * requestLayout so onMeasure recomputes the width.
	 */
	@UiThread
	public void setText(String text) {
		if (text == null) {
			text = "";
		}
		if (text.equals(this.text)) {
			return;
		}
		this.text = text;
		requestLayout();
		invalidate();
	}

	/**
	 * The new colours take effect through the paints; refresh schedules the redraw from any
	 * thread.
	 */
	public void setTextColor(@ColorInt int boldTextColor, @ColorInt int lightTextColor) {
		this.boldTextColor = boldTextColor;
		this.lightTextColor = lightTextColor;
		this.boldPaint.setColor(boldTextColor);
		this.lightPaint.setColor(lightTextColor);
		refresh();
	}

	/**
	 * Updates both paints and redraws, but calls refresh rather than requestLayout, so the
	 * measured size is kept until the next layout pass.
	 */
	public void setTextSize(int boldTextSize, int lightTextSize) {
		this.boldTextSize = boldTextSize;
		this.lightTextSize = lightTextSize;
		this.boldPaint.setTextSize(boldTextSize);
		this.lightPaint.setTextSize(this.lightTextSize);
		this.boldFontMetrics = null;
		this.lightFontMetrics = null;
		refresh();
	}
}
