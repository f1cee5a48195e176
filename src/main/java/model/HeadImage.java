/*
 * The head image of a GO dialog: a URL (wins when set) or a drawable resource, and the drawable
 * shown while it loads (0 = the theme's default dialog header).
 */
package model;

public class HeadImage {
    private String imageUrl;
    private int imageResId;
    private int placeholderResId;

    public HeadImage(String imageUrl, int imageResId, int placeholderResId) {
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
