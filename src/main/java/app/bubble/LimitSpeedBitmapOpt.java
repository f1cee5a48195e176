/*
 * Mutable settings for one LimitSpeedBitmapLoader bubble, filled through setters and read back by
 * the loader. Arrays are kept by reference, not copied.
 */
package app.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class LimitSpeedBitmapOpt extends BaseBubbleBitmapOpt {
    //边距
    private int[] padding;
    /**
     * Read by the loader and passed into composeLimitBubble.
     */
    private int extraSize;
    //底部文字背景图三图切合(左，中，右)
    private String[] text;
    //叠加图路径
    private String overlayPath;
    //叠加图位置
    private int gravity;
    //文字颜色
    private int textColor;
    //叠加图边距(左上右下)
    private int[] margins;
    //文案
    private String txtValue;

    public LimitSpeedBitmapOpt(long id, String key) {
        super(key, id);
    }

    public String[] getText() {
        return text;
    }

    public String getOverlayPath() {
        return overlayPath;
    }

    public int getGravity() {
        return gravity;
    }

    public int[] getMargins() {
        return margins;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getExtraSize() {
        return extraSize;
    }

    public String getTextValue() {
        return txtValue;
    }

    @Override
    public String getResourcePaths() {
        // Unlike the hawk-eye and mission opts, this adds no timestamp, so the string is the same
        // on every call. It ends with the same suffix as CameraBitmapOpt.
        return super.toString() +"camera|";
    }

    public int[] getPadding() {
        return padding;
    }

    public void setText(String[] text) {
        this.text = text;
    }

    public void setOverlayPath(String overlayPath) {
        this.overlayPath = overlayPath;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setExtraSize(int extraSize) {
        this.extraSize = extraSize;
    }

    /**
     * Sets the value getTextValue returns, which becomes the label text.
     */
    public void setTxtValue(String txtValue) {
        this.txtValue = txtValue;
    }

    /**
     * Four pixel values, left, top, right, bottom, applied to the label with setPadding.
     */
    public void setPadding(int[] padding) {
        this.padding = padding;
    }
}
