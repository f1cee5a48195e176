/*
 * Builds a bubble bitmap at runtime from a HawkEyeBitmapOpt by assembling Android views and
 * rendering them with BitmapUtil.convertViewToBitmap. A padded FrameLayout takes an asset image as
 * its background. Inside it, a horizontal row holds a rounded 32dp icon followed by a vertical
 * stack of two text lines with their own sizes and colours. Only the background asset passes
 * through the base loader's cache; the icon bitmap comes ready-made from the opt, and the composed
 * result is not cached.
 */
package app.bubble;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;
import com.fenrano.navigation.utils.DisplayUtil;

public class HawkEyeBitmapLoader extends BaseBubbleBitmapLoader {

    public HawkEyeBitmapLoader(@NonNull Context $context) {
        super($context);
    }

    /**
     * Returns null when either the background or the icon adapts to null. padding must hold at
     * least four dp values, passed to setPadding as left, top, right, bottom.
     */
    private Bitmap composeBubble(String baseIconPath, Bitmap roadIcon,
                                 String iconPath,
                                 String text1, int text1Size, int text1Color,
                                 String text2, int text2Size, int text2Color,
                                 float[] padding) {
        Context mContext = this.context;
        FrameLayout container = new FrameLayout(mContext);
        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);
        containerParam.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParam);
        container.setPadding(
                DisplayUtil.dpToPx(mContext, padding[0]),
                DisplayUtil.dpToPx(mContext, padding[1]),
                DisplayUtil.dpToPx(mContext, padding[2]),
                DisplayUtil.dpToPx(mContext, padding[3]));
        // The raw asset is cached by path and adapted afresh on each call. Whatever MapAssets
        // returns, null included, is handed to putCacheBitmap.
        Bitmap bg = getCacheBitmap(baseIconPath);
        if (bg == null) {
            bg = MapAssets.bitmap(mContext, baseIconPath);
            putCacheBitmap(baseIconPath, bg);
        }
        Bitmap centerBg = MapUtil.adaptFromXhResource(bg);
        if (centerBg == null) {
            return null;
        }
        // The adapted background is set on the padded container, so the text row draws over it
        // inside the padding.
        BitmapDrawable mapRoadDrawable = new BitmapDrawable((Resources) null, centerBg);
        container.setBackground(mapRoadDrawable);
        LinearLayout textLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT);
        textParam.gravity = Gravity.CENTER_VERTICAL;
        textLayout.setLayoutParams(textParam);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);

        Bitmap roadBitmap = MapUtil.adaptFromXhResource(roadIcon);
        if (roadBitmap == null) {
            return null;
        }
        ImageView roadIconImgV = new ImageView(mContext);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(mContext, 32.0f),
                DisplayUtil.dpToPx(mContext, 32.0f));
        // The 3dp right margin keeps the icon off the text column, and the icon is clipped to 5dp
        // rounded corners before display.
        param2.setMargins(0, 0, DisplayUtil.dpToPx(mContext, 3.0f), 0);
        param2.gravity = Gravity.CENTER_VERTICAL;
        roadIconImgV.setLayoutParams(param2);
        roadIconImgV.setImageBitmap(BitmapUtil.drawRoundCorner(roadBitmap,
                DisplayUtil.dpToPx(mContext, 5.0f)));
        textLayout.addView(roadIconImgV);

        LinearLayout text12Layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams texts12Params = new LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT);
        texts12Params.gravity = Gravity.CENTER_VERTICAL;
        text12Layout.setOrientation(LinearLayout.VERTICAL);
        text12Layout.setLayoutParams(texts12Params);

        // One LayoutParams instance is shared by both text views, so both fill the column's width
        // with their own wrapped height.
        LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT);
        TextView text1View = new TextView(mContext);
        text1View.setText(text1);
        // Sizes are in scaled pixels, so a primary size of 14 becomes 14sp and follows the user's
        // font scale.
        text1View.setTextSize(TypedValue.COMPLEX_UNIT_SP, text1Size);
        text1View.setTextColor(text1Color);
        text1View.setLayoutParams(childParam);
        text12Layout.addView(text1View);

        TextView text2View = new TextView(mContext);
        text2View.setText(text2);
        text2View.setTextSize(TypedValue.COMPLEX_UNIT_SP, text2Size);
        text2View.setTextColor(text2Color);
        text2View.setLayoutParams(childParam);
        text12Layout.addView(text2View);

        textLayout.addView(text12Layout);

        container.addView(textLayout);

        return BitmapUtil.convertViewToBitmap(container);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int rectIndex) {
        // A missing bubble, overlay rectangle or opt each yields null rather than an exception.
        // The opt is cast from resourcePaths, so it must be a HawkEyeBitmapOpt.
        if (bubble == null) {
            return null;
        }
        Bubble.OverlayRect overlayRect = bubble.getOverlayRect(rectIndex);
        if (overlayRect == null) {
            return null;
        }
        HawkEyeBitmapOpt opt = (HawkEyeBitmapOpt) overlayRect.resourcePaths;
        if (opt == null) {
            return null;
        }
        return composeBubble(opt.getBackgroundPath(), opt.getIconBitmap(), opt.getThumbPath(),
                opt.getPrimaryText(), opt.getPrimarySize(), opt.getPrimaryColor(),
                opt.getSecondaryText(), opt.getSecondarySize(), opt.getSecondaryColor(),
                opt.getPadding());
    }

    @Override
    public @NonNull String toString() {
        return "HawkEyeBitmapLoader";
    }
}
