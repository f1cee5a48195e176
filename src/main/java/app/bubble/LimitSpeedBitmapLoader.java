/*
 * Renders a speed-limit bubble as a horizontal strip of three asset slices: a left image, text on
 * a stretched middle image, and a right image. A further overlay image is laid over the strip at a
 * chosen gravity and margin. All four assets are looked up in the base loader's cache by path
 * before MapAssets is asked, and each is adapted with MapUtil before use. Any null asset makes the
 * whole bubble null.
 */
package app.bubble;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class LimitSpeedBitmapLoader extends BaseBubbleBitmapLoader {

    public LimitSpeedBitmapLoader(Context context) {
        super(context);
    }
    /**
     * textBackground needs three paths, and textPadding and overlayMargin need four pixel values
     * each, in left, top, right, bottom order. Shorter arrays throw
     * ArrayIndexOutOfBoundsException.
     */
    private Bitmap composeLimitBubble(String txtValue, int textColor, String[] textBackground,
                                      int[] textPadding,
                                      int extraSize, String textOverLayIcon, int[] overlayMargin,
                                      int gravity) {
        Context mContext = this.context;
        FrameLayout container = new FrameLayout(mContext);
        final FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER;
        container.setLayoutParams(frameParams);

        final LinearLayout containerLayout = new LinearLayout(mContext);
        final LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);
        containerLayout.setLayoutParams(containerParams);

        final String leftIcon = textBackground[0];
        Bitmap bitmap = getCacheBitmap(leftIcon);
        if (bitmap == null) {
            bitmap = MapAssets.bitmap(mContext, leftIcon);
            putCacheBitmap(leftIcon, bitmap);
        }
        // The null check comes after the cache step, so a null load is still handed to
        // putCacheBitmap before the method gives up.
        if (bitmap == null) {
            return null;
        }
        // Adaptation runs on every call; only the unadapted asset sits in the cache.
        bitmap = MapUtil.adaptFromXhResource(bitmap);

        final ImageView leftImageView = new ImageView(mContext);
        leftImageView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        leftImageView.setImageBitmap(bitmap);
        containerLayout.addView(leftImageView);

        final String centerIcon = textBackground[1];
        Bitmap centerBitmap = getCacheBitmap(centerIcon);
        if (centerBitmap == null) {
            centerBitmap = MapAssets.bitmap(mContext, centerIcon);
            putCacheBitmap(centerIcon, centerBitmap);
        }
        if (centerBitmap == null) {
            return null;
        }
        centerBitmap = MapUtil.adaptFromXhResource(centerBitmap);
        // The middle slice becomes the text view's background, so it stretches to the text's width
        // plus padding.
        BitmapDrawable mapRoadDrawable = new BitmapDrawable(centerBitmap);
        TextView speedTv = new TextView(mContext);
        speedTv.setText(txtValue);
        final int speedTvSize = 15;
        speedTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, speedTvSize);
        speedTv.setTextColor(textColor);
        speedTv.setBackgroundDrawable(mapRoadDrawable);
        // Fixing the text height to the middle slice's height keeps the label level with the left
        // and right images. The text is centred vertically inside that height.
        speedTv.setHeight(centerBitmap.getHeight());
        speedTv.setGravity(Gravity.CENTER_VERTICAL);
        // Fake bold thickens the 15sp glyphs through the paint without needing a bold typeface.
        speedTv.getPaint().setFakeBoldText(true);
        speedTv.setPadding(textPadding[0], textPadding[1], textPadding[2], textPadding[3]);
        containerLayout.addView(speedTv);

        final String rightIcon = textBackground[2];
        Bitmap rightBitmap = getCacheBitmap(rightIcon);
        if (rightBitmap == null) {
            rightBitmap = MapAssets.bitmap(mContext, rightIcon);
            putCacheBitmap(rightIcon, rightBitmap);
        }
        if (rightBitmap == null) {
            return null;
        }
        rightBitmap = MapUtil.adaptFromXhResource(rightBitmap);
        ImageView rightImageView = new ImageView(mContext);
        rightImageView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        rightImageView.setImageBitmap(rightBitmap);
        containerLayout.addView(rightImageView);

        Bitmap overLayBitmap = getCacheBitmap(textOverLayIcon);
        if (overLayBitmap == null) {
            overLayBitmap = MapAssets.bitmap(mContext, textOverLayIcon);
            putCacheBitmap(textOverLayIcon, overLayBitmap);
        }
        if (overLayBitmap == null) {
            return null;
        }
        overLayBitmap = MapUtil.adaptFromXhResource(overLayBitmap);

        final ImageView bubbleImageView = new ImageView(mContext);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // gravity is a FrameLayout gravity, such as Gravity.TOP | Gravity.END, that places the
        // overlay relative to the strip; margins are in pixels.
        param.gravity = gravity;
        param.setMargins(overlayMargin[0], overlayMargin[1], overlayMargin[2], overlayMargin[3]);
        bubbleImageView.setLayoutParams(param);
        bubbleImageView.setImageBitmap(overLayBitmap);

        container.addView(containerLayout);

        // Added after the strip so the FrameLayout draws it on top.
        container.addView(bubbleImageView);

        return BitmapUtil.convertViewToBitmap(container);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int rectIndex) {
        // bubble must not be null here, and resourcePaths must hold a LimitSpeedBitmapOpt or the
        // cast throws.
        Bubble.OverlayRect bubbleRect = bubble.getOverlayRect(rectIndex);
        if (bubbleRect == null) {
            return null;
        }
        final LimitSpeedBitmapOpt opt = (LimitSpeedBitmapOpt) bubbleRect.resourcePaths;
        return composeLimitBubble(opt.getTextValue(), opt.getTextColor(), opt.getText(),
                opt.getPadding(),
                opt.getExtraSize(),
                opt.getOverlayPath(), opt.getMargins(), opt.getGravity());
    }

    @Override
    public String toString() {
        return "LimitSpeedBitmapLoader";
    }
}
