/*
 * Draws a rounded-rectangle speech bubble behind an inflated content row (optional left icon,
 * centre text, close button), with a pointer on the side named by the public direction string.
 * onSizeChanged turns the current size and padding into bubbleRect and anchorPoint, shifted by
 * triangleOffset. onDraw then picks a drawing routine by direction: a path triangle for top and
 * bottom, a bitmap arrow placed at the anchor for the others. direction must be set before the
 * view is sized or drawn, because both steps switch on it and a null string throws.
 * getLayoutWidth, getLayoutHeight and getMeasureWidthAndHeight give size estimates before layout,
 * and getPivot reads back a stored scale centre.
 */
package com.didi.global.globalone.bubble;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;

import text.DensityConverter;

/**
 * 气泡布局
 */
public class GoBubbleLayout extends LinearLayout {

    /**
     * Accepted direction values; any other non-null value falls to drawNoneRect in onDraw and
     * leaves the anchor at its previous position.
     */
    private static final String DIRECTION_TOP = "top";
    private static final String DIRECTION_TOP_LEFT = "top_left";
    private static final String DIRECTION_TOP_RIGHT = "top_right";
    private static final String DIRECTION_BOTTOM = "bottom";
    private static final String DIRECTION_BOTTOM_RIGHT = "bottom_right";
    private static final String DIRECTION_BOTTOM_LEFT = "bottom_left";
    private static final String DIRECTION_LEFT = "left";
    private static final String DIRECTION_RIGHT = "right";

    /**
     * Zero means no line cap; a positive value is set by setMaxLines and also caps the line count
     * in getMeasureWidthAndHeight.
     */
    private int maxLines = 0;
    /**
     * getMeasureWidthAndHeight returns these two only when both are positive, skipping its measure
     * pass.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    /**
     * Read by onSizeChanged, onDraw and applyOffset, so it must be non-null before any of them
     * runs.
     */
    public String direction;
    private int defaultOffset;
    /**
     * Pixels added to the anchor's x for top and bottom directions and to its y for left and
     * right.
     */
    private int triangleOffset;
    /**
     * Base width of the pointer; triangleHeight is its depth. Both also position the bitmap
     * arrows.
     */
    private int triangleWidth;
    private int triangleHeight;
    private int defaultRadius;

    private Context context;
    private Paint bubblePaint;
    /**
     * Padded inner area, recomputed on every size change; the padding leaves room outside it for
     * the pointer.
     */
    private RectF bubbleRect;
    private ImageView closeBtn;
    private TextView centerText;
    private FrameLayout leftIconContainer;
    private ConstraintLayout contentLayout;

    /**
     * 箭头所在的位置
     */
    private Point anchorPoint;

    // 缩放中心点坐标
    private float pivotX;
    private float pivotY;

    /**
     * Shared by drawTopTriangle, drawBottomTriangle and drawNoneRect, which add the rect and the
     * triangle as subpaths filled with bubblePaint.
     */
    private Path bubblePath;

    /**
     * Reads the bubble dimensions in pixels from resources, then init() inflates the content.
     */
    public GoBubbleLayout(Context context) {
        super(context);
        this.context = context;
        defaultOffset = context.getResources().getDimensionPixelOffset(R.dimen.go_bubble_default_offset);
        triangleWidth = context.getResources().getDimensionPixelOffset(R.dimen.go_bubble_triangle_width);
        triangleHeight = context.getResources().getDimensionPixelOffset(R.dimen.go_bubble_triangle_height);
        defaultRadius = context.getResources().getDimensionPixelOffset(R.dimen.go_bubble_default_radius);
        new StringBuilder().append("GoBubbleLayout: defaultOffset ").append(defaultOffset).append(" triangleWidth ").append(triangleWidth).append(" triangleHeight ").append(triangleHeight);
        init();
    }

    /**
     * The arrow bitmap is decoded on every draw and recycled right after, so no bitmap is held
     * between frames. Its left edge sits 7 dp left of the anchor and its top triangleHeight above
     * it, inside the top padding.
     */
    private void drawTopLeftArrow(Canvas canvas) {
        canvas.drawRoundRect(bubbleRect, defaultRadius, defaultRadius, bubblePaint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.go_bubble_top_left_arrow);
        canvas.drawBitmap(bitmap, anchorPoint.x - DensityConverter.dpToPxFloat(getContext(), 7), anchorPoint.y - triangleHeight , null);
        bitmap.recycle();
    }

    private void drawTopRightArrow(Canvas canvas) {
        canvas.drawRoundRect(bubbleRect, defaultRadius, defaultRadius, bubblePaint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.go_bubble_top_right_arrow);
        canvas.drawBitmap(bitmap, anchorPoint.x - DensityConverter.dpToPxFloat(getContext(), 7), anchorPoint.y - triangleHeight , null);
        bitmap.recycle();
    }

    /**
     * Bottom arrows put the bitmap's top at the anchor y, which is the rect's bottom edge, so the
     * arrow hangs into the bottom padding.
     */
    private void drawBottomLeftArrow(Canvas canvas) {
        canvas.drawRoundRect(bubbleRect, defaultRadius, defaultRadius, bubblePaint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.go_bubble_bottom_left_arrow);
        canvas.drawBitmap(bitmap, anchorPoint.x - DensityConverter.dpToPxFloat(getContext(), 7), anchorPoint.y, null);
        bitmap.recycle();
    }

    private void drawBottomRightArrow(Canvas canvas) {
        canvas.drawRoundRect(bubbleRect, defaultRadius, defaultRadius, bubblePaint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.go_bubble_bottom_right_arrow);
        canvas.drawBitmap(bitmap, anchorPoint.x - DensityConverter.dpToPxFloat(getContext(), 7), anchorPoint.y, null);
        bitmap.recycle();
    }

    /**
     * Adds triangleOffset once per call, so repeated calls without a fresh onSizeChanged
     * accumulate. Example: anchor x 100 with offset 12 becomes 112.
     */
    private void applyOffset() {
        switch (direction) {
            case DIRECTION_TOP:
            case DIRECTION_TOP_LEFT:
            case DIRECTION_TOP_RIGHT:
            case DIRECTION_BOTTOM:
            case DIRECTION_BOTTOM_LEFT:
            case DIRECTION_BOTTOM_RIGHT:
                anchorPoint.x += triangleOffset;
                break;
            case DIRECTION_LEFT:
            case DIRECTION_RIGHT:
                anchorPoint.y += triangleOffset;
                break;
            default:
                break;
        }
    }

    /**
     * Triangle runs from (x - w/2, y) to the tip (x, y + h) and back. Example: anchor (150, 80),
     * width 20, height 10 gives a base from 140 to 160 at y 80 and a tip at (150, 90).
     */
    private void drawBottomTriangle(Canvas canvas) {
        bubblePath.reset();
        bubblePath.addRoundRect(bubbleRect, defaultRadius, defaultRadius, Path.Direction.CCW);
        bubblePath.moveTo(anchorPoint.x - triangleWidth / 2.f, anchorPoint.y);
        bubblePath.lineTo(anchorPoint.x, anchorPoint.y + triangleHeight);
        bubblePath.lineTo(anchorPoint.x + triangleWidth / 2.f, anchorPoint.y);
        bubblePath.close();
        canvas.drawPath(bubblePath, bubblePaint);
    }

    /**
     * The bitmap's left edge is triangleHeight left of the anchor and it is centred on the anchor
     * y; triangleWidth / 2 is integer division.
     */
    private void drawLeftTriangle(Canvas canvas) {
        canvas.drawRoundRect(bubbleRect, defaultRadius, defaultRadius, bubblePaint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.go_bubble_left_arrow);
        canvas.drawBitmap(bitmap, anchorPoint.x - triangleHeight, anchorPoint.y - triangleWidth / 2, null);
        bitmap.recycle();
    }

    /**
     * With zero bottom padding nothing is drawn, not even the rectangle.
     */
    private void drawNoneRect(Canvas canvas) {
        if(getPaddingBottom() == 0){
            return;
        }
        bubblePath.reset();
        bubblePath.addRoundRect(bubbleRect, defaultRadius, defaultRadius, Path.Direction.CCW);
        bubblePath.close();
        canvas.drawPath(bubblePath, bubblePaint);
    }

    /**
     * The bitmap's left edge sits on the anchor, which is the rect's right edge, so it extends
     * into the right padding.
     */
    private void drawRightTriangle(Canvas canvas) {
        canvas.drawRoundRect(bubbleRect, defaultRadius, defaultRadius, bubblePaint);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.go_bubble_right_arrow);
        canvas.drawBitmap(bitmap, anchorPoint.x, anchorPoint.y - triangleWidth / 2, null);
        bitmap.recycle();
    }

    /**
     * The tip points up to anchor.y - triangleHeight, inside the top padding.
     */
    private void drawTopTriangle(Canvas canvas) {
        bubblePath.reset();
        bubblePath.addRoundRect(bubbleRect, defaultRadius, defaultRadius, Path.Direction.CCW);
        bubblePath.moveTo(anchorPoint.x + triangleWidth / 2.f, anchorPoint.y);
        bubblePath.lineTo(anchorPoint.x, anchorPoint.y - triangleHeight);
        bubblePath.lineTo(anchorPoint.x - triangleWidth / 2.f, anchorPoint.y);
        bubblePath.close();
        canvas.drawPath(bubblePath, bubblePaint);
    }

    /**
     * setWillNotDraw(false) is needed because a LinearLayout otherwise skips onDraw and no bubble
     * would appear. The layout must supply a CustomFontSizeTextView at center_text, or the cast
     * throws. The left icon stays hidden until setLeftDrawable or setLeftView fills it.
     */
    private void init() {
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        // 初始化bubblePath
        bubblePath = new Path();
        // 初始化bubbleRect
        bubbleRect = new RectF();
        anchorPoint = new Point();
        setWillNotDraw(false);
        inflate(context, R.layout.go_layout_bubble, this);
        centerText = findViewById(R.id.center_text);
        ((CustomFontSizeTextView) centerText).setDefaultFontSize(14f);
        closeBtn = findViewById(R.id.close_btn);
        leftIconContainer = findViewById(R.id.left_icon);
        leftIconContainer.setVisibility(GONE);
        contentLayout = findViewById(R.id.content);
    }

    /**
     * True when witch is at most 5 px taller than than; e.g. 28 vs 24 is true, 30 vs 24 is false.
     */
    private boolean checkWitchTaller(int witch, int than) {
        return witch <= (than + 5);
    }

    /**
     * Computes a scale centre from the estimated sizes rather than the laid-out size. The bottom
     * and right variants use negative values, which place the pivot outside the bubble. An
     * unmatched direction stores (0, 0).
     */
    private void setPivot(String direction){
        float pivotX = 0;
        float pivotY = 0;
        switch (direction) {
            case DIRECTION_TOP:
                pivotX = getLayoutWidth() / 2f;
                pivotY = 0;
                break;
            case DIRECTION_TOP_LEFT:
                pivotX = defaultOffset;
                pivotY = getLayoutHeight() / 2f;
                break;
            case DIRECTION_TOP_RIGHT:
                pivotX = getLayoutWidth() - defaultOffset;
                pivotY = getLayoutHeight() / 2f;
                break;
            case DIRECTION_BOTTOM:
                pivotX = getWidth() / 2f;
                pivotY = -getLayoutHeight();
                break;
            case DIRECTION_BOTTOM_RIGHT:
                pivotX = getLayoutWidth() - defaultOffset;
                pivotY = -getLayoutHeight();
                break;
            case DIRECTION_BOTTOM_LEFT:
                pivotX = defaultOffset;
                pivotY = -getLayoutHeight();
                break;
            case DIRECTION_LEFT:
                pivotX = 0;
                pivotY = getLayoutHeight() / 2f;
                break;
            case DIRECTION_RIGHT:
                pivotX = -getLayoutWidth();
                pivotY = getLayoutHeight() / 2f;
                break;
            default:
                break;
        }
        setPivot(pivotX, pivotY);
    }

    private void setPivot(float x, float y) {
        pivotX = x;
        pivotY = y;
    }

    TextView getCenterText() {
        return centerText;
    }

    String getDirection() {
        return direction;
    }

    /**
     * Text size plus 11 dp above and below, truncated to int. Example: 42 px text with 11 dp = 33
     * px gives 42 + 66 = 108.
     */
    int getLayoutHeight() {
        int height = (int) (centerText.getTextSize() + (int) DensityConverter.dpToPx(context, 11) * 2);
        Log.e(GoBubbleLayout.class.getName(), "getLayoutWidth: " + height);
        return height;
    }

    /**
     * Rough width that treats every character as textSize wide. It adds 27 dp as a base, 24 dp if
     * the icon shows and 25 dp if the close button shows. Example at 3x density with no icon or
     * button: 81 + 10 × 42 = 501 for ten characters.
     */
    int getLayoutWidth() {
        int width = (int) DensityConverter.dpToPx(context, 27);
        if (leftIconContainer.getVisibility() == View.VISIBLE) {
            width += DensityConverter.dpToPx(context, 24);
        }
        if (closeBtn.getVisibility() == View.VISIBLE) {
            width += DensityConverter.dpToPx(context, 25);
        }
        width += centerText.getTextSize() * centerText.getText().length();
        Log.e(GoBubbleLayout.class.getName(), "getLayoutWidth: " + width);
        return width;
    }

    /**
     * Returns {width, height} in pixels, sized for a popup before the bubble is attached.
     */
    int[] getMeasureWidthAndHeight() {
        int[] widthAndHeight = new int[2];
        // 如果缓存有值，直接返回避免重复计算
        if (cachedWidth > 0 && cachedHeight > 0) {
            widthAndHeight[0] = cachedWidth;
            widthAndHeight[1] = cachedHeight;
            return widthAndHeight;
        }

        // Zero specs mean UNSPECIFIED on both axes, so the row reports its natural single-line
        // size and all children get measured for the checks below.
        measure(0, 0);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int devicePortraitWidth = getResources().getDisplayMetrics().widthPixels;
        // Width is clamped to the screen width; only a clamped width enters the multi-line branch.
        int fullWidth = measuredWidth;
        measuredWidth = measuredWidth >= devicePortraitWidth ? devicePortraitWidth : measuredWidth;
        if(measuredWidth >= devicePortraitWidth){
            int lines = fullWidth / devicePortraitWidth + (fullWidth % devicePortraitWidth > 0 ? 1 : 0);
            // A positive maxLines caps the line count used to scale the height.
            if(maxLines > 0 && maxLines < lines){
                lines = maxLines;
            }
            measuredHeight = lines * measuredHeight;
        }

        int childHeightLeft = leftIconContainer.getMeasuredHeight();
        int childHeightCenter = centerText.getMeasuredHeight();
        int childHeightRight = closeBtn.getMeasuredHeight();
        //判断左右是垂直居中还是要添加margin值
        if (checkWitchTaller(childHeightLeft, childHeightCenter) && checkWitchTaller(childHeightRight, childHeightCenter)) {
            measuredHeight += DensityConverter.dpToPx(context, 10) * 2;
        }

        widthAndHeight[0] = measuredWidth;
        widthAndHeight[1] = measuredHeight;
        return widthAndHeight;
    }

    /**
     * Returns a new array, so callers cannot change the stored pivot through it.
     */
    float[] getPivot(){
        float[] mPivot = new float[2];
        mPivot[0] = this.pivotX;
        mPivot[1] = this.pivotY;
        return mPivot;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero anchor coordinate means onSizeChanged has not placed it yet. It also results from
        // zero padding on the pointer's side, e.g. top with zero top padding gives y 0, and then
        // nothing is drawn.
        if (anchorPoint.x <= 0 || anchorPoint.y <= 0) {
            // 未初始化完成，不绘制
            return;
        }
        switch (direction) {
            case DIRECTION_TOP:
                drawTopTriangle(canvas);
                break;
            case DIRECTION_TOP_LEFT:
                drawTopLeftArrow(canvas);
                break;
            case DIRECTION_TOP_RIGHT:
                drawTopRightArrow(canvas);
                break;
            case DIRECTION_BOTTOM:
                drawBottomTriangle(canvas);
                break;
            case DIRECTION_BOTTOM_RIGHT:
                drawBottomRightArrow(canvas);
                break;
            case DIRECTION_BOTTOM_LEFT:
                drawBottomLeftArrow(canvas);
                break;
            case DIRECTION_LEFT:
                drawLeftTriangle(canvas);
                break;
            case DIRECTION_RIGHT:
                drawRightTriangle(canvas);
                break;
            default:
                drawNoneRect(canvas);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        new StringBuilder().append("onMeasure: paddingLeft ").append(getPaddingLeft()).append(" paddingRight ").append(getPaddingRight()).append(" paddingTop ").append(getPaddingTop()).append(" paddingBottom ").append(getPaddingBottom()).append(" getMeasuredWidth ").append(getMeasuredWidth()).append(" getMeasuredHeight ").append(getMeasuredHeight());
        new StringBuilder().append("onMeasure: mContent.getMeasuredWidth ").append(contentLayout.getMeasuredWidth()).append(" mContent.getMeasuredHeight ").append(contentLayout.getMeasuredHeight());
    }

    /**
     * Rebuilds bubbleRect from padding, then sets the anchor on the padded edge named by
     * direction.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bubbleRect.left = getPaddingLeft();
        bubbleRect.top = getPaddingTop();
        bubbleRect.right = w - getPaddingRight();
        bubbleRect.bottom = h - getPaddingBottom();
        new StringBuilder().append("onSizeChanged: paddingLeft ").append(getPaddingLeft()).append(" paddingRight ").append(getPaddingRight()).append(" paddingTop ").append(getPaddingTop()).append(" paddingBottom ").append(getPaddingBottom()).append(" w ").append(w).append(" h ").append(h).append(" getMeasuredWidth ").append(getMeasuredWidth()).append(" getMeasuredHeight ").append(getMeasuredHeight());
        new StringBuilder().append("onSizeChanged: mContent.getMeasuredWidth ").append(contentLayout.getMeasuredWidth()).append(" mContent.getMeasuredHeight ").append(contentLayout.getMeasuredHeight());

        switch (direction) {
            case DIRECTION_TOP:
                anchorPoint.x = w / 2;
                anchorPoint.y = getPaddingTop();
                break;
            case DIRECTION_TOP_LEFT:
                // Corner anchors sit 16 dp + 7 dp in from the padded edge, and the arrow drawers
                // subtract 7 dp back. Example at 3x with zero left padding: x = 48 + 21 = 69, so
                // the bitmap's left edge lands at 48.
                anchorPoint.x = getPaddingLeft() + DensityConverter.dpToPx(context, 16) + DensityConverter.dpToPx(context, 7);
                anchorPoint.y = getPaddingTop();
                break;
            case DIRECTION_TOP_RIGHT:
                anchorPoint.x = w - getPaddingRight() - DensityConverter.dpToPx(context, 16) - DensityConverter.dpToPx(context, 7);
                anchorPoint.y = getPaddingTop();
                break;
            case DIRECTION_BOTTOM:
                anchorPoint.x = w / 2;
                anchorPoint.y = h - getPaddingBottom();
                break;
            case DIRECTION_BOTTOM_RIGHT:
                anchorPoint.x = w - getPaddingRight() - DensityConverter.dpToPx(context, 16) - DensityConverter.dpToPx(context, 7);
                anchorPoint.y = h - getPaddingBottom();
                break;
            case DIRECTION_BOTTOM_LEFT:
                anchorPoint.x = getPaddingLeft() + DensityConverter.dpToPx(context, 16) + DensityConverter.dpToPx(context, 7);
                anchorPoint.y = h - getPaddingBottom();
                break;
            case DIRECTION_LEFT:
                anchorPoint.x = getPaddingLeft();
                anchorPoint.y = h / 2;
                break;
            case DIRECTION_RIGHT:
                anchorPoint.x = w - getPaddingRight();
                anchorPoint.y = h / 2;
                break;
            default:
                break;
        }
        // 应用偏移
        if (triangleOffset != 0) {
            applyOffset();
        }
    }

    /**
     * Takes effect on the next draw; no invalidate is issued here.
     */
    public void setBubbleBackgroundColor(@ColorInt int color) {
        bubblePaint.setColor(color);
    }

    void setCloseBtnVisible(boolean visible) {
        closeBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    void setCloseClickListener(OnClickListener onClickListener) {
        closeBtn.setOnClickListener(onClickListener);
    }

    /**
     * An empty url returns without touching the icon. Otherwise any old child is replaced and the
     * container shown before the load. If the host activity is destroyed, the Glide load is
     * skipped and an empty ImageView stays visible.
     */
    void setLeftDrawable(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (leftIconContainer.getChildCount() > 0) {
            leftIconContainer.removeAllViews();
        }
        leftIconContainer.setVisibility(VISIBLE);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        leftIconContainer.addView(imageView);
        if(context instanceof FragmentActivity){
            if(((FragmentActivity) context).isDestroyed()){
                return;
            }
        } else {
            if(context instanceof Activity && ((Activity) context).isDestroyed()){
                return;
            }
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A null view changes nothing; otherwise it replaces any current icon and fills the container.
     */
    void setLeftView(View view) {
        if(view == null){
            return;
        }
        if (leftIconContainer.getChildCount() > 0) {
            leftIconContainer.removeAllViews();
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        leftIconContainer.addView(view);
        leftIconContainer.setVisibility(VISIBLE);
    }

    /**
     * valueOf("END") yields TruncateAt.END, so text over maxLines ends in an ellipsis.
     */
    void setMaxLines(int maxLines){
        this.maxLines = maxLines;
        centerText.setMaxLines(maxLines);
        centerText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
    }

    void setText(String text) {
        centerText.setText(text);
    }

    /**
     * 设置箭头偏移
     * @param offset 偏移量（像素）
     */
    public void setTriangleOffset(int offset) {
        this.triangleOffset = offset - this.triangleOffset;
        applyOffset();
        this.triangleOffset = offset;
        invalidate();
    }

    /**
     * The int is a Typeface style such as Typeface.BOLD applied to sans-serif.
     */
    void setTypeface(int typeface) {
        centerText.setTypeface(Typeface.SANS_SERIF, typeface);
    }

    /**
     * Color.parseColor throws on an unparseable string; the error is printed and the previous
     * colour kept.
     */
    public void setBubbleBackgroundColor(String color) {
        try {
            bubblePaint.setColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure the old icon is already removed and the container is hidden, which also drops its
     * 24 dp from getLayoutWidth.
     */
    void setLeftDrawable(@DrawableRes int id) {
        try {
            if (leftIconContainer.getChildCount() > 0) {
                leftIconContainer.removeAllViews();
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            leftIconContainer.addView(imageView);
            imageView.setImageDrawable(getResources().getDrawable(id));
            leftIconContainer.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            leftIconContainer.setVisibility(GONE);
        }
    }
}
