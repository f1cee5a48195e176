/*
 * Base of the nav-app list's row click handlers (ItemClickListener): a click listener whose
 * subclasses say what a tap on their row does.
 */
package listener;

import android.view.View;

public abstract class BiometricVerifier implements View.OnClickListener {
    @Override
    public abstract void onClick(View v);
}
