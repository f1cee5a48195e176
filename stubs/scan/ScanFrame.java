/*
 * Stand-in for the capture SDK's scan frame (renamed package scan): the rectangle of the page, in
 * view pixels, that the card is to be placed in.
 */
package scan;

public class ScanFrame {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public ScanFrame() {
    }

    public ScanFrame(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }
}
