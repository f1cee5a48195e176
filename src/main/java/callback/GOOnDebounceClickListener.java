/*
 * Click callback of a GO bottom-sheet button (SheetTextPair.subtitleStyle): the sheet hands it
 * the tapped view.
 */
package callback;

import android.view.View;

public interface GOOnDebounceClickListener {
    void onClick(View v);
}
