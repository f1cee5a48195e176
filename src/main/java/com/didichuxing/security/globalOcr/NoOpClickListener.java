/*
 * Dialog click listener that does nothing, so the video error dialog's button adds no further
 * action.
 */
package com.didichuxing.security.globalOcr;

import com.didi.safety.onesdk.ui.DialogHelper;

final class NoOpClickListener implements DialogHelper.OnClickListener {
    final DetectResultCallback outer;

    NoOpClickListener(DetectResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick() {

    }
}
