/*
 * Stand-in for the face SDK's model offset (renamed package layout, absent): the vertical offset of
 * the face model and the black edges of the preview it saw.
 */
package layout;

public class ModelOffset {
    public float offsetY;
    public int top;
    public int left;
    public int bottom;
    public int right;
}
