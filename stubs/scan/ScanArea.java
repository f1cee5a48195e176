/*
 * Stand-in for the capture SDK's scan area (renamed package scan): the scan rectangle's edges and
 * the size of the view it lies in, as the upload scales them to preview pixels.
 */
package scan;

public class ScanArea {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float viewWidth;
    public float viewHeight;
}
