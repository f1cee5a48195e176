/*
 * Contract for showing a titled message dialog with two labelled buttons and listeners.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

public interface DialogService {
    void showDialog(Activity activity, String title, String msg, String positive, View.OnClickListener positiveListener, String negative, View.OnClickListener negativeListener);
}
