/*
 * Lets RoundCornerHelper push a state-dependent stroke color back to its view.
 */
package app.ui.roundcorner;

public interface RoundCornerTarget {
    void setStrokeColor(int strokeColor);
}
