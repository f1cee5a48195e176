/*
 * Receives only the request code and the returned Intent, with no result code.
 */
package app.ui.listener;

import android.content.Intent;

public interface ActivityResultListener {
    /**
     * activity result 回调
     */
    void onActivityResult(int requestCode, Intent data);
}
