/*
 * Mutable holder of everything HawkEyeBitmapLoader needs to compose one bubble: background asset
 * path, a ready icon bitmap, two text lines with sp sizes and colours, and dp padding. Only id,
 * key and cacheKey are fixed at construction. The rest must be set through the setters before the
 * loader reads them, since unset fields stay null or zero.
 */
package app.bubble;

import android.graphics.Bitmap;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class HawkEyeBitmapOpt extends BaseBubbleBitmapOpt {
    /**
     * Read as four dp values: left, top, right, bottom. The array is stored by reference, so later
     * changes to it show up in the next render.
     */
    private float[] padding;
    private String backgroundPath;
    private int secondaryColor;
    private int secondarySize;
    private String secondaryText;
    private String primaryText;
    private Bitmap iconBitmap;
    private String thumbPath;
    private int primaryColor;
    private int primarySize;

    private final String cacheKey;

    public HawkEyeBitmapOpt(long id, String key, String cacheKey) {
        super(key, id);
        this.cacheKey = cacheKey;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getSecondarySize() {
        return secondarySize;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getPrimarySize() {
        return primarySize;
    }

    @Override
    public String getResourcePaths() {
        // The timestamp makes each returned string different, even for the same cacheKey. For
        // example, cacheKey "k" yields the base string, "hawk eye bitmap", "k", the current millis
        // and a trailing bar.
        return super.toString() + "hawk eye bitmap" + cacheKey +
                System.currentTimeMillis() + "|";
    }

    public float[] getPadding() {
        return padding;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setPadding(float[] padding) {
        this.padding = padding;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }
}
