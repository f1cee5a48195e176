/*
 * Stand-in for the face engine's black-edge description (renamed package ld, absent): the vertical
 * offset and the four edges of the picture the model saw.
 */
package ld;

public class EdgeOffset {
    public float offsetY;
    public int top;
    public int left;
    public int bottom;
    public int right;
}
