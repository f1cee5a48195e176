/*
 * Listeners the share manager reports to: ShareListener for one share (onRefresh when the share
 * list asks to be refreshed), ShareDialogListener for a share picked from the share dialog.
 */
package sharelistener;

import share.callback.ShareCallback;

public final class ShareListeners {
    private ShareListeners() {
    }

    public interface ShareListener extends ShareCallback {
        void onRefresh();
    }

    public interface ShareDialogListener extends ShareCallback {
    }
}
