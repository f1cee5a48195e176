/*
 * What the payment index SideBar reports: the letter touched with the position of the first equal
 * entry of its index list (-1 when the list lacks it), and the end of the touch.
 */
package sidebar;

public interface SideBarTouchListener {
    void onTouch(String letter, int position);

    void onTouchEnd();
}
