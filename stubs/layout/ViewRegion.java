/*
 * Stand-in for the face SDK's page region (renamed package layout, absent): a rectangle of the
 * capture page (left, top, right, bottom) a page names.
 */
package layout;

public class ViewRegion {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
