/*
 * Supplies a card's click listener and whether the card may be clicked.
 */
package im.card;

import android.view.View;

public interface CardActionProvider {
    View.OnClickListener getClickListener();

    boolean canClick();
}
