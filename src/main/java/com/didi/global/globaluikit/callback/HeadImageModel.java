/*
 * The head image of a LEGO dialog: a URL (wins when set) or a drawable resource, and the drawable
 * shown while it loads (0 = the theme's default dialog header).
 */
package com.didi.global.globaluikit.callback;

public class HeadImageModel {
    private String imageUrl;
    private int imageResId;
    private int placeholderResId;

    public HeadImageModel(String imageUrl, int imageResId, int placeholderResId) {
        this.imageUrl = imageUrl;
        this.imageResId = imageResId;
        this.placeholderResId = placeholderResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }
}
