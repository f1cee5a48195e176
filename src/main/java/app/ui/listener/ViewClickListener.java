/*
 * Callback for a click on a view, receiving the clicked View.
 */
package app.ui.listener;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
